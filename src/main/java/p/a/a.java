package p.a;

import android.util.Log;

/**
 * The app's logger: formats its message with String.format and writes it to android.util.Log.
 */
public final class a {
    private static final String TAG = "School";

    private a() {
    }

    public static void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void c(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
