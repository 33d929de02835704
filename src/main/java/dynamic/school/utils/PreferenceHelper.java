package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the signed-in teacher's values. The last one created (by App at start) is the shared one.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        instance = this;
    }

    public static PreferenceHelper getInstance() {
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
