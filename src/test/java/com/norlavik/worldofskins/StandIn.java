package com.norlavik.worldofskins;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stand-in server (stubs/server), the store's native library, the app's start. */
public final class StandIn {
    /**
     * Root of the checkout, taken from the root.dir system property or else the parent of the
     * working directory; stubs/server and target/screens are resolved against it.
     */
    public static final File ROOT = new File(System.getProperty("root.dir", ".."));

    private StandIn() {
    }

    /** Starts the stand-in server unless it already answers (stubs/server/run.sh is idempotent). */
    public static void start() throws Exception {
        // inheritIO sends the script's output to the test console, and waitFor blocks until the
        // script exits, so a nonzero exit fails the test before any app code runs.
        Process p = new ProcessBuilder("bash", new File(ROOT, "stubs/server/run.sh").getPath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("stand-in server did not start");
    }

    /** WorkManager and FileProvider keep the first test's Application and paths in statics: each test starts afresh. */
    public static void freshStatics() throws Exception {
        Field work = WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), paths = FileProvider.class.getDeclaredField("sCache");
        work.setAccessible(true);
        // Nulling the singleton and the delegate makes the next WorkManager lookup initialize
        // against the current test's Application instead of returning the earlier one.
        work.set(null, null);
        WorkManagerImpl.setDelegate(null);
        // Clearing the cache makes FileProvider rebuild its path strategies from the current
        // Application's directories.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * The system starts the manifest's startup provider (the process lifecycle) with the process; Robolectric only
     * on first use. Its AppInitializer and the process lifecycle's counters are statics that keep earlier tests' state.
     */
    public static void startProviders() throws Exception {
        Field startup = AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        // With the AppInitializer instance dropped, the provider acquired at the end runs the
        // manifest's initializers again.
        startup.set(null, null);
        // Counters go to 0 and both flags to true, the state of a process with no started
        // activity, so this test's first activity makes the process lifecycle send ON_START and
        // ON_RESUME again; for example, "pauseSent" gets true and "startedCounter" gets 0.
        for (String field : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(ProcessLifecycleOwner.get(), field.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // Acquiring a client for the startup provider's authority makes Robolectric create it,
        // which runs the initializers now; the client is closed at once because only that side
        // effect is wanted.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.norlavik.worldofskins.androidx-startup").close();
    }

    /** ObjectBox is served with a Linux native library for x86_64 only. */
    public static void assumeStore() {
        // On any other architecture the assumption fails and JUnit reports the test as skipped,
        // not failed.
        Assume.assumeTrue("ObjectBox serves no arm64 Linux library", System.getProperty("os.arch").matches("amd64|x86_64"));
    }

    /** Runs the main looper (its clock with it) and waits for background work until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms looper time plus 50 ms sleep, which is about 30 s of clock
        // and 15 s of wall time; a condition already true returns without advancing anything.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checked once more after the last round, so a condition that turns true during the final
        // idle still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in time");
    }

    /** Lets the main looper's clock run for the given seconds, with background work going on. */
    public static void idle(int seconds) throws InterruptedException {
        // Five rounds per second: idle(8) advances the looper 40 × 200 ms = 8 s while sleeping 40
        // × 20 ms = 0.8 s.
        for (int i = 0; i < seconds * 5; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Starts the app as a returning user (age already given) from the launcher activity and waits until the
     * splash has closed. Frames follow the clock, as on a device (the splash's ring restarts itself endlessly).
     */
    public static ActivityController<MainActivity> launchMain() throws Exception {
        freshStatics();
        startProviders();
        start();
        // Runs before any activity is built, so a host without the store library is skipped before
        // the app opens the store.
        assumeStore();
        ShadowChoreographer.setPaused(true);
        // commit writes synchronously, so the false flag is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("age_dialog", false).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tag is spelled as the app registers it.
        until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("splash_framgment") == null);
        return controller;
    }
}
