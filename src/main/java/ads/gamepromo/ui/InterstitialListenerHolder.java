/*
 * Keeps an HRInterstitialListener in a final field and can be passed wherever an
 * InterstitialEventListener is expected.
 */
package ads.gamepromo.ui;

import com.brasaren.api.listener.HRInterstitialListener;

import adv.interstitial.listener.InterstitialEventListener;

public final class InterstitialListenerHolder implements InterstitialEventListener {

    public final HRInterstitialListener listener;

    public InterstitialListenerHolder(HRInterstitialListener listener) {
        this.listener = listener;
    }

}
