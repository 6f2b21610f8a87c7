/*
 * Walks a first start from beginning to end. It checks that the application has its worker
 * factory, that the status bar colour is set, and that the splash and the age gate both appear.
 * The gate is given two refused answers and then a valid one. Only after that do the gate and the
 * splash close, the age and the flag land in default preferences, and the all-skins screen becomes
 * the navigation host's primary fragment. A second activity built in the same process then shows
 * no gate.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** First start shows the splash and the age gate; the gate refuses age 0 and no consent, then stores the age. */
    @Test
    public void firstStartAsksTheAgeOnceThenShowsTheSkinList() throws Exception {
        StandIn.start();
        StandIn.assumeStore();
        // Frames are drawn only as the clock advances, the same as in StandIn.launchMain.
        ShadowChoreographer.setPaused(true);
        assertNotNull(((MyApp) RuntimeEnvironment.getApplication()).workerFactory);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The status bar must already carry the dark primary colour when setup returns.
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertNotNull(fm.findFragmentByTag("splash_framgment"));
        View gate = fm.findFragmentByTag("set_age").requireView();
        SeekBar age = gate.findViewById(R.id.set_age_seek_bar);
        CheckBox agree = gate.findViewById(R.id.set_age_checkbox_agree);
        View done = gate.findViewById(R.id.set_age_done_button);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // The first attempt gives consent with age 0 and the second gives age 14 without consent;
        // both must leave the gate up.
        age.setProgress(0);
        agree.setChecked(true);
        done.performClick();
        age.setProgress(14);
        agree.setChecked(false);
        done.performClick();
        // 8 s of clock gives the splash time to close by itself if it did not wait for the age.
        StandIn.idle(8);
        assertNotNull("refused: age 0, then no consent", fm.findFragmentByTag("set_age"));
        assertNotNull("the splash waits for the age", fm.findFragmentByTag("splash_framgment"));
        // Default true is returned when the key is absent, so this holds whether the flag is unset
        // or still true.
        assertTrue(prefs.getBoolean("age_dialog", true));

        agree.setChecked(true);
        done.performClick();
        // The third attempt keeps age 14 from before and only adds consent.
        StandIn.until(() -> fm.findFragmentByTag("set_age") == null && fm.findFragmentByTag("splash_framgment") == null);
        // The default 0 would show here if the age had not been written.
        assertEquals(14, prefs.getInt("current_age", 0));
        assertFalse(prefs.getBoolean("age_dialog", true));
        Fragment host = fm.findFragmentById(R.id.fragment_container);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentAllSkins);

        // Same process and preferences: the stored false flag must keep the gate away from a
        // second activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("set_age"));
    }
}
