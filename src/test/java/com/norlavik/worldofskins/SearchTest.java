/*
 * Runs a toolbar search end to end and inspects FragmentSearch through its skinsAdapter and
 * fragmentBinding fields. names reads the skin names of the rows the RecyclerView currently has
 * laid out.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentSearch;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** Typing in the toolbar opens Search, which asks the stand-in 2 s after the text is typed; no match shows "not found", matches hide it. */
    @Test
    public void toolbarSearchShowsTheMatchesAfterTheDebounce() throws Exception {
        MainActivity a = StandIn.launchMain().get();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("meadow", false);
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        StandIn.until(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentSearch);
        FragmentSearch s = (FragmentSearch) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // One second in, before the delay has passed, the list must still be empty and the
        // progress bar shown.
        StandIn.idle(1);
        assertEquals(0, s.skinsAdapter.getItemCount());
        assertEquals(View.VISIBLE, s.fragmentBinding.progressBar.getVisibility());
        StandIn.until(() -> names(s).contains("Meadow Girl"));
        String found = new String(new URL("https://api.backend.example/project/skinsapi.php?act=search_skins_new_2&type=Community&query=meadow")
                .openStream().readAllBytes());
        // The expected count comes from the server's own search response. Splitting on "author"
        // gives one more piece than there are occurrences, so a response with 3 skins yields 4
        // pieces and expects 3 rows.
        assertEquals(found.split("\"author\"").length - 1, s.skinsAdapter.getItemCount());
        assertEquals(View.GONE, s.fragmentBinding.progressBar.getVisibility());
        assertEquals(View.GONE, s.fragmentBinding.textNoFound.getVisibility());

        // nanoTime makes the query unique so that nothing matches; the list must empty and the
        // not-found text show.
        search.setQuery("no such skin " + System.nanoTime(), false);
        StandIn.until(() -> s.fragmentBinding.textNoFound.getVisibility() == View.VISIBLE);
        assertEquals(0, s.skinsAdapter.getItemCount());
    }

    private static List<String> names(FragmentSearch s) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = s.fragmentBinding.rvSkinList;
        // Only attached children are read, so a match beyond the visible rows would not be listed.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.skinName)).getText().toString());
        return l;
    }
}
