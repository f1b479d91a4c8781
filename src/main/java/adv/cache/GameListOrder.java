/*
 * Comparator that ranks every pair of ads equal, so a stable sort keeps their order.
 */
package adv.cache;

import com.brasaren.api.bean.AdvInfo;

import java.util.Comparator;

public class GameListOrder implements Comparator<AdvInfo> {
    public GameListOrder(AdvCache cache) {
    }

    @Override
    public int compare(AdvInfo lhs, AdvInfo rhs) {
        return 0;
    }
}
