/*
 * Robolectric tests of MainActivity's navigation drawer and what starts with it: switches that
 * write preferences, the rate dialog on its timer, the header background made at most once a day,
 * the top-update time and the consent item. The tests read the default shared preferences directly
 * and wait by polling through StandIn.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.mikepenz.materialdrawer.model.interfaces.Describable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage;
import com.norlavik.worldofskins.data.managers.DateManager;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The same default preferences the app writes, read straight from the test application.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The drawer's switches store show_snow (the list then snows) and notify_new_skins, and turn on night mode (app_theme). */
    @Test
    public void drawerSwitchesSnowNotificationsAndTheme() throws Exception {
        MainActivity a = StandIn.launchMain().get();
        MaterialDrawerSliderView slider = a.findViewById(R.id.slider);
        // Opened first so the item views exist before their switches are clicked.
        slider.getDrawerLayout().openDrawer(slider);
        flip(slider, R.string.switch_snow_theme);
        flip(slider, R.string.push_notify);
        // Each default is the opposite of the expected value, so a key that was never written
        // fails.
        assertTrue(prefs.getBoolean("show_snow", false));
        assertFalse(prefs.getBoolean("notify_new_skins", true));
        // Going to Top100 and back rebuilds the all-skins screen, which then starts with snow on.
        slider.setSelection(R.id.Top100NavFragment, true);
        slider.setSelection(R.id.AllSkinsNavFragment, true);
        StandIn.until(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
                    .getPrimaryNavigationFragment();
            // Snow counts as running once snowAnim has child views.
            return f instanceof FragmentAllSkins && f.getView() != null && ((FragmentAllSkins) f).fragmentBinding.snowAnim.getChildCount() > 0;
        });

        // last: night mode recreates the activity, which Robolectric's controller cannot finish here
        flip(slider, R.string.switch_theme_text);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("app_theme", 0));
        // Both the stored theme and the process-wide night mode must have changed.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** RateDialog comes ~53 s after start; "no" only closes it, "yes" counts rate_us_new and opens the market; then no more timer. */
    @Test
    public void rateDialogAfterItsTimer() throws Exception {
        // The first launch answers no, which stores nothing.
        rateDialog(false);
        assertEquals(0, prefs.getInt("rate_us_new", 0));
        // A second launch answers yes, counted once in rate_us_new.
        rateDialog(true);
        assertEquals(1, prefs.getInt("rate_us_new", 0));
        // Yes must have started the market intent for this app's own package.
        Intent market = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.norlavik.worldofskins", market.getDataString());

        MainActivity later = StandIn.launchMain().get();
        // A third launch idles past the timer, and no dialog appears after the earlier answers.
        StandIn.idle(60);
        assertNull(later.getSupportFragmentManager().findFragmentByTag("rate_us"));
    }

    private void rateDialog(boolean yes) throws Exception {
        MainActivity a = StandIn.launchMain().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // Checked before the timer runs out, so a dialog that comes early fails the test.
        StandIn.idle(40);
        assertNull(fm.findFragmentByTag("rate_us"));
        StandIn.until(() -> fm.findFragmentByTag("rate_us") != null);
        View v = fm.findFragmentByTag("rate_us").requireView();
        TextView ok = v.findViewById(R.id.button_rate_ok);
        // Which button means yes is read from its text: when button_rate_ok shows the cancel text,
        // cancelText_rate is the yes button.
        boolean okIsYes = !ok.getText().toString().equals(a.getString(R.string.cancel_dialog));
        (okIsYes == yes ? ok : v.findViewById(R.id.cancelText_rate)).performClick();
        // Either answer must close the dialog.
        StandIn.until(() -> fm.findFragmentByTag("rate_us") == null);
        // After no, no activity was started.
        if (!yes) assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The start runs GenerateBackgroundImage, which writes cache/background.jpg (9 x 6 heads), shown in the drawer header. */
    @Test
    public void drawerHeaderShowsTheGeneratedBackground() throws Exception {
        MainActivity a = StandIn.launchMain().get();
        File jpg = new File(a.getCacheDir(), "background.jpg");
        // Waiting for SUCCEEDED ensures the file is written before it is read.
        StandIn.until(() -> state(a) == WorkInfo.State.SUCCEEDED);
        BufferedImage image = ImageIO.read(jpg);
        // Integer check of the 9 by 6 ratio: a 900-pixel-wide image must be 600 high.
        assertEquals(image.getWidth() / 9 * 6, image.getHeight());
        MaterialDrawerSliderView slider = a.findViewById(R.id.slider);
        StandIn.until(() -> slider.getAccountHeader().getAccountHeaderBackground().getDrawable() != null);
        // The job stamps this time, and noNewBackgroundWithinADay shows that the stamp gates the
        // next run.
        assertTrue(prefs.getLong("time_update_skins_background", 0) > 0);
    }

    /** Within a day of the last background no new one is made. */
    @Test
    public void noNewBackgroundWithinADay() throws Exception {
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        // commit writes synchronously, so the stamp is in place before the activity starts.
        prefs.edit().putLong("time_update_skins_background", hourAgo).commit();
        MainActivity a = StandIn.launchMain().get();
        StandIn.idle(2);
        // null means no work under the tag was ever enqueued, not just that it has not run yet.
        assertNull(state(a));
        assertEquals(hourAgo, prefs.getLong("time_update_skins_background", 0));
        assertFalse(new File(a.getCacheDir(), "background.jpg").exists());
        assertNull(((MaterialDrawerSliderView) a.findViewById(R.id.slider)).getAccountHeader().getAccountHeaderBackground().getDrawable());
    }

    /** Opening the drawer shows how long ago the top was updated; the consent item stores the ad choice. */
    @Test
    public void drawerShowsTheTopTimeAndStoresTheConsentChoice() throws Exception {
        long twoHoursAgo = System.currentTimeMillis() - 2 * 3600_000L;
        prefs.edit().putLong("time_of_update_top", twoHoursAgo).commit();
        MainActivity a = StandIn.launchMain().get();
        MaterialDrawerSliderView slider = a.findViewById(R.id.slider);
        slider.getDrawerLayout().openDrawer(slider);
        // Built with the same DateManager call, so the wording is not hard-coded in the test.
        String expected = new DateManager(a).humanizeDiff(new Date(), new Date(twoHoursAgo));
        // Polled because the description may be filled in after the drawer opens; null keeps the
        // wait going.
        StandIn.until(() -> ((Describable) drawerItem(slider, R.string.top100)).getDescription() != null
                && expected.contentEquals(((Describable) drawerItem(slider, R.string.top100)).getDescription().getTextString()));
        item(slider, R.string.drawer_consent).performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the non-personalised option, stored as ccpa_default true.
        consent.getListView().performItemClick(null, 1, 1);
        assertTrue(prefs.getBoolean("ccpa_default", false));
    }

    private static WorkInfo.State state(MainActivity a) {
        try {
            // get blocks on WorkManager's future; any failure becomes an AssertionError, so
            // callers need no checked exception.
            List<WorkInfo> l = WorkManager.getInstance(a).getWorkInfosByTag(GenerateBackgroundImage.TAG).get();
            // Only the first WorkInfo under the tag is read; an empty list gives null.
            return l.isEmpty() ? null : l.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the switch of the drawer item with that name. */
    private static void flip(MaterialDrawerSliderView slider, int name) throws Exception {
        // Each click toggles the switch, so flipping twice restores the value.
        item(slider, name).findViewById(R.id.material_drawer_switch).performClick();
    }

    /** The view of the drawer item with that name, scrolled into the drawer's list. */
    private static View item(MaterialDrawerSliderView slider, int name) throws Exception {
        RecyclerView rv = slider.getRecyclerView();
        int p = slider.getAdapter().getPosition(drawerItem(slider, name));
        rv.scrollToPosition(p);
        // A RecyclerView binds only rows near the viewport, so the row is scrolled to and polled
        // until it is bound.
        StandIn.until(() -> rv.findViewHolderForAdapterPosition(p) != null);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    private static IDrawerItem<?> drawerItem(MaterialDrawerSliderView slider, int name) {
        // Matches the name's string resource; items that are not Nameable are skipped.
        for (IDrawerItem<?> item : slider.getItemAdapter().getAdapterItems())
            if (item instanceof Nameable && ((Nameable) item).getName().getTextRes() == name) return item;
        // Fails the test when no drawer item has that name.
        throw new AssertionError("no drawer item " + name);
    }
}
