package adv.interstitial.listener;

import app.interstitial.callback.InterstitialCallback;

/**
 * The interstitial screen's callback, as AdvManager hands it in.
 */
public interface InterstitialEventListener extends InterstitialCallback {
}
