/*
 * Shows text in a Snackbar anchored to the given view, for the long duration.
 */
package dynamic.school.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static void showSnackbar(View layout, String text) {
        Snackbar.make(layout, text, Snackbar.LENGTH_LONG).show();
    }
}
