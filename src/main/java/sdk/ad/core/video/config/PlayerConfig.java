/*
 * A mutable settings holder; the copy constructor copies both flags one by one and throws
 * NullPointerException when its source is null.
 */
package sdk.ad.core.video.config;

/**
 * How the video player behaves: enabled, and whether it follows the device's rotation.
 */
public class PlayerConfig {
    public boolean enabled;
    public boolean autoRotate;

    public PlayerConfig() {
    }

    public PlayerConfig(PlayerConfig config) {
        this.enabled = config.enabled;
        this.autoRotate = config.autoRotate;
    }
}
