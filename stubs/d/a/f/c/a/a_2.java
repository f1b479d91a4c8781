/*
 * Stand-in for the TopOn native ad's data (obfuscated name, as the app spells it): one video
 * offer with fixed texts and a plain coloured media view.
 */
package d.a.f.c.a;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        View media = new View(context);
        media.setBackgroundColor(Color.rgb(60, 140, 90));
        return media;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "icon.png";
    }

    public String getAdChoiceIconUrl() {
        return "adchoice.png";
    }

    public String getMainImageUrl() {
        return "main.png";
    }

    public String getTitle() {
        return "Native Ad Title";
    }

    public String getDescriptionText() {
        return "Native ad description";
    }

    public String getCallToActionText() {
        return "Install";
    }

    public String getAdFrom() {
        return "Ad";
    }
}
