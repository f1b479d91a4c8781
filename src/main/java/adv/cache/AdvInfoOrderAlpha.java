package adv.cache;

import com.brasaren.api.bean.AdvInfo;

import java.util.Comparator;

public class AdvInfoOrderAlpha implements Comparator {
    public AdvInfoOrderAlpha(AdvCache cache) {
    }

    @Override
    public int compare(Object o, Object anotherT) {
        AdvInfo lhs = (AdvInfo) o;
        AdvInfo rhs = (AdvInfo) anotherT;
        return 0;
    }
}
