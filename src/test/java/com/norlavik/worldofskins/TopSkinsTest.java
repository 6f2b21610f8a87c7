package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import com.norlavik.worldofskins.data.db.SkinsData;
import com.norlavik.worldofskins.data.db.TopSkins;
import com.norlavik.worldofskins.data.jobs.GetTopSkins;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import com.norlavik.worldofskins.ui.fragments.FragmentTop100;
import io.objectbox.Box;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopSkinsTest {
    private static final String API = "https://api.backend.example/project/skinsapi.php?act=";

    /** Choosing 30 days runs GetTopSkins for 30 days into the TopSkins box; a card opens through OpenTopSkinDialog. */
    @Test
    public void topStripFollowsThePeriodAndOpensTheSkin() throws Exception {
        MainActivity a = StandIn.launchMain().get();
        FragmentAllSkins f = (FragmentAllSkins) primary(a);
        // Position 2 is taken as the 30-day choice; the wait below passes only once rows with
        // nowDate 30 appear.
        f.fragmentBinding.itemsCardSpinner.setSelection(2);
        StandIn.until(() -> !ids(f, 30).isEmpty());
        // Ids come from the raw text in the server's order; the size and first id are compared, so
        // the app must ask with the same type, limit and days.
        List<String> expected = all(read(API + "get_top_skins_by_day&type=Community&limit=16&days=30"), "\"id\":(\\d+)");
        assertEquals(expected.size(), ids(f, 30).size());
        assertEquals(expected.get(0), ids(f, 30).get(0));
        // Every work item tagged with the class name must be SUCCEEDED.
        for (WorkInfo w : WorkManager.getInstance(a).getWorkInfosByTag(GetTopSkins.class.getName()).get())
            assertEquals(WorkInfo.State.SUCCEEDED, w.getState());

        RecyclerView strip = f.fragmentBinding.rvSkinListTop;
        // The adapter count is awaited on its own before any row holder is looked up.
        StandIn.until(() -> f.topSkinsAdapter.getItemCount() == expected.size());
        strip.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null until the row is laid out, so it is
        // polled.
        StandIn.until(() -> strip.findViewHolderForAdapterPosition(0) != null);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.top_skin_image_items).performClick();
        FragmentManager fm = a.getSupportFragmentManager();
        StandIn.until(() -> fm.findFragmentByTag("open_top") != null);
        // The positive button leads on to the skin card; the open_top dialog must be gone once the
        // card is added.
        fm.findFragmentByTag("open_top").requireView().findViewById(R.id.open_top_skin_positive).performClick();
        StandIn.until(() -> fm.findFragmentByTag("skin_preview") != null);
        assertNull(fm.findFragmentByTag("open_top"));
        // The card's skin_id argument is a long, and concatenating it with "" compares it with the
        // server's id text.
        assertEquals(expected.get(0), "" + fm.findFragmentByTag("skin_preview").requireArguments().getLong("skin_id"));
    }

    /** The drawer opens the stand-in's top by likes, kept in Box<SkinsData>; within a day a reopen shows the box, later it refetches. */
    @Test
    public void top100IsFetchedThenCachedForADay() throws Exception {
        MainActivity a = StandIn.launchMain().get();
        FragmentTop100 t = top100(a, null);
        // The first author in the server's likes top, taken by regex from the raw response.
        String first = all(read(API + "get_top_likes_new&type=Community&limit=100"), "\"author\":\"([^\"]*)\"").get(0);
        StandIn.until(() -> names(t).contains(first));
        assertEquals(first, names(t).get(0));
        // The box comes from the store held by the fragment's dbUserData, the one the screen
        // reads.
        Box<SkinsData> box = t.dbUserData.getStore().boxFor(SkinsData.class);
        // The adapter size equals the box size, so the screen shows what it stored.
        assertEquals(box.count(), t.skinsAdapter.getItemCount());

        // The box now holds a single row dated now; a reopen within a day that shows only this row
        // proves the screen read the box instead of the server.
        box.removeAll();
        SkinsData cached = new SkinsData();
        cached.setAuthor("Cached row");
        cached.setDate(new Date());
        box.put(cached);
        FragmentTop100 again = top100(a, t);
        StandIn.until(() -> names(again).contains("Cached row"));
        assertEquals(1, again.skinsAdapter.getItemCount());

        // 25 hours back is past the one-day limit, so the next opening must fetch again and add
        // rows beyond the planted one.
        PreferenceManager.getDefaultSharedPreferences(a).edit()
                .putLong("time_of_update_top", System.currentTimeMillis() - 25 * 3600_000L).commit();
        FragmentTop100 later = top100(a, again);
        StandIn.until(() -> names(later).contains(first));
        // More than the planted row means the fetch wrote to the box.
        assertTrue(box.count() > 1);
    }

    /** Opens Top 100 from the drawer (through All skins when it is already open) and returns the new screen. */
    private static FragmentTop100 top100(MainActivity a, Fragment before) throws Exception {
        MaterialDrawerSliderView slider = a.findViewById(R.id.slider);
        // Given the previous screen, the drawer first goes to All skins so that Top 100 is created
        // anew; the wait then rejects the old instance by comparing with before.
        if (before != null) slider.setSelection(R.id.AllSkinsNavFragment, true);
        StandIn.until(() -> primary(a) instanceof FragmentAllSkins);
        slider.setSelection(R.id.Top100NavFragment, true);
        StandIn.until(() -> primary(a) instanceof FragmentTop100 && primary(a) != before);
        return (FragmentTop100) primary(a);
    }

    /**
     * The navigation host's primary child is the current screen; it is null while no destination
     * is set.
     */
    private static Fragment primary(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    private static List<String> ids(FragmentAllSkins f, long days) {
        List<String> l = new ArrayList<>();
        // Keeps rows of the given period with a nonzero skin id, as strings comparable with the
        // regex output; the list is empty while the LiveData holds null.
        if (f.dbTopSkinsLiveData.getValue() != null) for (TopSkins s : f.dbTopSkinsLiveData.getValue()) if (s.getNowDate() == days && s.getSkinId() != 0) l.add("" + s.getSkinId());
        return l;
    }

    private static List<String> names(FragmentTop100 t) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = t.fragmentBinding.rvSkinList;
        // Reads only attached children, so the list holds the cards laid out now, not every
        // adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.skinName)).getText().toString());
        return l;
    }

    private static List<String> all(String text, String regex) {
        List<String> l = new ArrayList<>();
        // Group 1 of each match, in the order the matches appear in the text.
        for (Matcher m = Pattern.compile(regex).matcher(text); m.find(); ) l.add(m.group(1));
        return l;
    }

    private static String read(String url) throws Exception {
        // The whole body, decoded with the platform default charset.
        return new String(new URL(url).openStream().readAllBytes());
    }
}
