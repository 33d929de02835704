package dynamic.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.network.RetrofitClient;
import dynamic.school.stubs.SchoolApi;

import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app as it runs: the stand-in API serving on a free port with the base URL pointed at it, the
 * teacher signed in (employee 7, user 3 in prefs) and MainActivity started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected final MockWebServer server = new MockWebServer();
    protected MainActivity activity;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new SchoolApi());
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("employee_id", 7).putInt("user_id", 3).commit();
        RetrofitClient.setBaseUrl(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A view model taken from the activity, as a screen takes it. */
    protected <T extends ViewModel> T viewModel(Class<T> type) {
        return new ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(type);
    }

    /** Runs the main looper until value gives non-null, for up to five seconds. */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }
}
