/*
 * Comparator that ranks every pair of ads equal, so a stable sort keeps their order.
 */
package adv.cache;

import com.brasaren.api.bean.AdvInfo;

import java.util.Comparator;

public class AdvType2Order implements Comparator<AdvInfo> {
    public AdvType2Order(AdvCache cache) {
    }

    @Override
    public int compare(AdvInfo lhs, AdvInfo rhs) {
        return 0;
    }
}
