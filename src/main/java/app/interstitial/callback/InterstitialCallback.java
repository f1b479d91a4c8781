package app.interstitial.callback;

/**
 * What the interstitial screen reports to.
 */
public interface InterstitialCallback {
}
