package adv.listener;

/**
 * The reward download dialog's host.
 */
public interface RewardCallback {
}
