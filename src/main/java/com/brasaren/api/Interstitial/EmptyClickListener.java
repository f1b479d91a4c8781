/*
 * A click listener that does nothing, used to absorb clicks on the interstitial's icon.
 */
package com.brasaren.api.Interstitial;

import android.view.View;

public class EmptyClickListener  implements View.OnClickListener {
    public EmptyClickListener(HRInterstitialActivity hrInterstitialActivity) {
    }

    @Override
    public void onClick(View view) {

    }
}
