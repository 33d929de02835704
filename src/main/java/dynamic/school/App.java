/*
 * Sets up process-wide state at launch: debug logging, the shared preference reader, and the base
 * URL RetrofitClient builds services against.
 */
package dynamic.school;

import android.app.Application;

import dynamic.school.network.RetrofitClient;
import dynamic.school.utils.PreferenceHelper;
import timber.log.Timber;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        new PreferenceHelper(this);
        RetrofitClient.setBaseUrl(getString(R.string.base_url));
    }
}
