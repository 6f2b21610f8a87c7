/*
 * Robolectric tests of FragmentAllSkins in MainActivity against the server at API. They compare
 * the list with the id list and chunks read directly, upload skins with the same multipart request
 * the app sends, and poll the RecyclerView, the feed in MainViewModel and the new-skin banner
 * until the expected state appears. names reads only attached rows.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static final String API = "https://api.backend.example/project/skinsapi.php?act=";

    /** The list holds every id of community.txt, its first chunk named as the stand-in names it; 2 columns. */
    @Test
    public void allSkinsListFillsFromTheIdListAndChunks() throws Exception {
        FragmentAllSkins f = allSkins();
        // The file is one line of space-separated ids, and every id must become one adapter item.
        String[] ids = read("https://www.appcontent.example/cacheskins/community.txt").trim().split(" ");
        assertEquals(ids.length, f.skinsAdapterNew.getItemCount());
        String first = read(API + "get_skins_chunk&type=Community&items=" + ids[0]);
        // The server's reply is the failure message, so a mismatch shows what the chunk held.
        assertTrue(first, first.contains("\"author\":\"" + names(f).get(0) + "\""));
        assertEquals(2, ((GridLayoutManager) f.fragmentBinding.rvSkinList.getLayoutManager()).getSpanCount());
    }

    /** Landscape shows 3 columns. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsThreeColumns() throws Exception {
        assertEquals(3, ((GridLayoutManager) allSkins().fragmentBinding.rvSkinList.getLayoutManager()).getSpanCount());
    }

    /** An upload is announced on the feed and merged above the list at its top; further down it gets the banner. */
    @Test
    public void uploadedSkinIsMergedAtTheTopOrAnnouncedBelow() throws Exception {
        FragmentAllSkins f = allSkins();
        RecyclerView rv = f.fragmentBinding.rvSkinList;
        // Announced while the list is still at its top, so the skin is merged into the list
        // instead of bannered.
        String top = announced(f, "Feed " + System.nanoTime());
        StandIn.until(() -> names(f).contains(top));
        assertFalse(f.getMShowNotifySkin());
        StandIn.idle(1); // the merge's own jump to the top comes 200 ms later
        // Scrolling to the last item leaves the top; the wait lets checkIfNeedNotifyNewSkins
        // settle to false before the next announcement.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        StandIn.until(() -> !f.checkIfNeedNotifyNewSkins());
        String below = announced(f, "Feed " + System.nanoTime());
        StandIn.until(() -> f.fragmentBinding.containerNotifyNewSkin.getVisibility() == View.VISIBLE);
        // A skin announced away from the top stays out of the list until the banner is used.
        assertFalse(names(f).contains(below));
        // The click must open the preview under tag skin_preview, with this author as its name
        // argument.
        f.fragmentBinding.containerNotifyNewSkin.performClick();
        StandIn.until(() -> f.requireActivity().getSupportFragmentManager().findFragmentByTag("skin_preview") != null);
        assertEquals(below, f.requireActivity().getSupportFragmentManager().findFragmentByTag("skin_preview").requireArguments().getString("name"));
    }

    /** With new-skin notifications switched off, a skin announced below the top gets no banner. */
    @Test
    public void noBannerWhenNotificationsAreOff() throws Exception {
        FragmentAllSkins f = allSkins();
        // Switched off before scrolling and announcing, so the setting is already in place when
        // the skin arrives.
        f.getPreferencesRepository().enableNotifySkins(false);
        RecyclerView rv = f.fragmentBinding.rvSkinList;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        StandIn.until(() -> !f.checkIfNeedNotifyNewSkins());
        announced(f, "Feed " + System.nanoTime());
        // There is no event to wait for, so time passes and then the test checks that the banner
        // stayed away.
        StandIn.idle(2);
        assertFalse(f.getMShowNotifySkin());
        assertNotEquals(View.VISIBLE, f.fragmentBinding.containerNotifyNewSkin.getVisibility());
    }

    /** Back from the background after the 5-minute wait the list is loaded afresh from the server; sooner, nothing reloads. */
    @Test
    public void listReloadsAfterFiveMinutesInTheBackground() throws Exception {
        ActivityController<MainActivity> c = StandIn.launchMain();
        FragmentAllSkins f = allSkins(c.get());
        int count = f.skinsAdapterNew.getItemCount();
        c.pause().stop();
        StandIn.idle(1); // the process counts as in the background 700 ms after its last activity stops
        // One minute in the background is well short of the five-minute wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        announced(f, "Away " + System.nanoTime());
        c.restart().resume();
        StandIn.idle(2);
        // The skin announced while away did not grow the list after the short absence.
        assertEquals(count, f.skinsAdapterNew.getItemCount());

        c.pause().stop();
        StandIn.idle(1);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        // Uploaded straight to the server while away, with no feed wait, since the reload is what
        // should bring it in.
        assertTrue(upload("Away " + System.nanoTime()).contains("200"));
        c.restart().resume();
        // count + 2: the skin from the first absence and this one both arrive with the fresh load.
        StandIn.until(() -> f.skinsAdapterNew.getItemCount() == count + 2);
        assertTrue(f.getMainViewModel().getNewSkins().isEmpty());
    }

    /** Uploads a skin to the stand-in and waits until the feed has brought it to MainViewModel. */
    private static String announced(FragmentAllSkins f, String author) throws Exception {
        // Only a reply containing 200 counts; the unique author then ties the feed entry to this
        // upload.
        assertTrue(upload(author).contains("200"));
        StandIn.until(() -> f.getMainViewModel().getNewSkins().stream().anyMatch(s -> author.equals(s.getAuthor())));
        return author;
    }

    private static FragmentAllSkins allSkins() throws Exception {
        return allSkins(StandIn.launchMain().get());
    }

    private static FragmentAllSkins allSkins(MainActivity a) throws Exception {
        // The all-skins screen must be the primary navigation fragment of the host in
        // fragment_container, or the cast fails.
        FragmentAllSkins f = (FragmentAllSkins) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Returns only after a named row is laid out, so callers never check an empty first load.
        StandIn.until(() -> !names(f).isEmpty());
        return f;
    }

    private static List<String> names(FragmentAllSkins f) {
        List<String> l = new ArrayList<>();
        RecyclerView rv = f.fragmentBinding.rvSkinList;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.skinName);
            if (t != null && t.getText().length() > 0) l.add(t.getText().toString());
        }
        return l;
    }

    private static String read(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes());
    }

    /** The app's upload request (ApiService.uploadSkin): query type/author/msg/hash/mark, parts Source and Preview. */
    private static String upload(String author) throws Exception {
        // One nanoTime token is the multipart boundary and also fills hash and mark, so each
        // upload differs.
        String b = "t" + System.nanoTime();
        byte[] png = Files.readAllBytes(new File(StandIn.ROOT, "stubs/server/seed/skin01.png").toPath());
        // The authors used here hold only letters, digits and one space, which goes into the query
        // as +.
        HttpURLConnection c = (HttpURLConnection) new URL(API + "upload_new_skin_extra&type=Community&msg=feed&author="
                + author.replace(' ', '+') + "&hash=" + b + "_" + b + "&mark=" + b).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream o = c.getOutputStream()) {
            // Both parts carry the same seed PNG, each opened by the boundary and ended with CRLF;
            // the closing boundary adds two dashes.
            for (String part : new String[] {"Source", "Preview"}) {
                o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + part
                        + "\"; filename=\"s.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes());
                o.write(png);
                o.write("\r\n".getBytes());
            }
            o.write(("--" + b + "--\r\n").getBytes());
        }
        // Reading the response completes the request; its body is returned for the 200 check.
        return new String(c.getInputStream().readAllBytes());
    }
}
