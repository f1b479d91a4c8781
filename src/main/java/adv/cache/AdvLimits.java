/*
 * Holds a mutable process-wide count limit that starts at 100.
 */
package adv.cache;

public class AdvLimits {
    public static int maxCount = 100;
}
