/*
 * Thin wrapper over one private SharedPreferences file. get returns defaultValue for a missing
 * key, and put writes with apply, so the disk write happens in the background.
 */
package adv.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the SharedPreferences of the given name.
 */
public class AdvPreferences {
    public final SharedPreferences preferences;

    public AdvPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
