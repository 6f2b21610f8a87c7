/*
 * Drives one cold start on a fixed 360×640 dp xhdpi screen and saves screenshots instead of
 * asserting on views. The activity is built with frames paused and shot at once. The looper clock
 * then advances 8 s in 1 s steps, with real sleeps so background loads can finish. The decor view
 * is shot again, and so is the window of every dialog fragment still showing.
 */
package com.norlavik.worldofskins;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host would (README "Start"): the stand-in server, then MyApp from the manifest and the
 * launcher MainActivity; lets the splash finish and writes a PNG of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Output folder under the checkout root; start creates it before the first shot.
     */
    private final File screens = new File(StandIn.ROOT, "target/screens");

    @Test
    public void start() throws Exception {
        StandIn.start();
        // Providers restart before the activity is built, so the process lifecycle and the
        // initializers serve this test's Application.
        StandIn.startProviders();
        screens.mkdirs();
        // frames advance with the clock, as on a device: the splash's pulsing ring restarts itself endlessly
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shoot(activity.getWindow().getDecorView(), "1-start");
        // Eight rounds of 1 s of clock with 0.5 s sleeps: 8 s on the looper and about 4 s of wall
        // time.
        for (int second = 0; second < 8; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(500);
        }
        shoot(activity.getWindow().getDecorView(), "2-main");
        // Each DialogFragment whose dialog exists gets its own file named after its tag, so a
        // fragment tagged x gives 3-x.png.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                shoot(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "3-" + fragment.getTag());
            }
        }
        controller.pause().stop().destroy();
    }

    private void shoot(View view, String name) throws Exception {
        // A width of 0 means no layout pass has run, and createBitmap rejects a zero size, so
        // nothing is written.
        if (view.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(screens, name + ".png"));
    }
}
