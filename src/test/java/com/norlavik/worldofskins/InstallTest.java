/*
 * Exercises the install options in skin 6's download dialog: packing the skin into a zipped pack
 * shared through a chooser, saving it to the gallery and then opening it, handing its image to the
 * workshop or to an external editor, and the how-to pager. openInstall reaches that dialog through
 * the same skinOpen intent a notification carries. started drains the activities Robolectric
 * recorded until one has the wanted action. downloads reads the server's download counter for the
 * skin, so a test can wait for it to rise. Tests that launch MainActivity tear it down through the
 * controller at the end.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.workshop.WorkshopActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    /**
     * Every test acts on this fixed id, so both the pack file name (6 gives "6_pack.mcpack") and
     * the counter read by downloads derive from it.
     */
    private static final int SKIN = 6;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installAsPackZipsItOpensChooserAndCountsDownload() throws Exception {
        ActivityController<MainActivity> c = StandIn.launchMain();
        Fragment install = openInstall(c);
        // The counter is shared server state, so it is read before the click and the test only
        // waits for it to exceed this baseline, never for an exact value.
        long before = downloads();
        click(install, R.id.install_card);
        // The chooser wraps the real share intent in EXTRA_INTENT. That intent's data must end
        // with the pack written into the app's external Downloads directory.
        Intent pack = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        Set<String> names = new HashSet<>();
        File zipped = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), SKIN + "_pack.mcpack");
        assertEquals(zipped.getName(), pack.getData().getLastPathSegment());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipped))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        // containsAll allows extra entries. names.toString() is the failure message, so a failure
        // shows which entries were found.
        assertTrue(names.toString(), names.containsAll(List.of("manifest.json", "skins.json", "texts/en_US.lang", "skin_0.png")));
        StandIn.until(() -> downloads() > before);
        c.pause().stop().destroy();
    }

    @Test
    public void galleryWorkshopEditorAndHowTo() throws Exception {
        ActivityController<MainActivity> c = StandIn.launchMain();
        Fragment install = openInstall(c);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        Uri saved = Uri.parse("content://media/external_primary/images/media/1"); // the test's first MediaStore row
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Bytes written to this Uri land in png, so the saved image can be decoded below.
        resolver.registerOutputStream(saved, png);
        click(install, R.id.download_card);
        TextView card = install.requireView().findViewById(R.id.card_skin_install_text);
        // The first download_card click saves; the card text switching to open_gallery marks
        // completion. The saved image must then decode 64 pixels wide, and a second click views
        // that same Uri.
        StandIn.until(() -> card.getText().toString().equals(app.getString(R.string.open_gallery)));
        assertEquals(64, BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size()).getWidth());
        click(install, R.id.download_card);
        assertEquals(saved, started(Intent.ACTION_VIEW).getData());

        click(install, R.id.workshop_card);
        Intent workshop = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkshopActivity.class.getName(), workshop.getComponent().getClassName());
        // Length over 100 only checks that real image data was passed as the base64 extra, not its
        // content.
        assertTrue(workshop.getStringExtra("base64").length() > 100);

        click(install, R.id.edit_card);
        assertTrue(started("com.norlavik.skineditorforminecraftpe.Skins").getStringExtra("from_other_b64").length() > 100);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves. The second edit click therefore finds the editor missing and shows a
        // dialog. Checking is switched off again before that dialog's button, so the store link
        // can be started and recorded.
        shadowOf(app).checkActivities(true);
        click(install, R.id.edit_card);
        shadowOf(app).checkActivities(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.norlavik.skineditorforminecraftpe", started(Intent.ACTION_VIEW).getDataString());

        click(install, R.id.shimmer_install_card);
        // The how-to is added to the dialog's child fragment manager, and
        // executePendingTransactions makes it findable by tag at once.
        install.getChildFragmentManager().executePendingTransactions();
        Fragment howTo = install.getChildFragmentManager().findFragmentByTag("preview_photo");
        assertEquals(7, ((ViewPager2) howTo.requireView().findViewById(R.id.instruction_pager)).getAdapter().getItemCount());
        // Waits until the image view exists and has a drawable set, not just until the pager is
        // built.
        StandIn.until(() -> howTo.requireView().<ImageView>findViewById(R.id.instruction_imageview) != null
                && howTo.requireView().<ImageView>findViewById(R.id.instruction_imageview).getDrawable() != null);
        c.pause().stop().destroy();
    }

    @Test
    public void selectedAppBroadcastCountsDownload() throws Exception {
        StandIn.start();
        long before = downloads();
        // setPackage restricts the "selected_app" broadcast to this app; receiving it with a skin
        // id must raise the download counter.
        app.sendBroadcast(new Intent("selected_app").setPackage(app.getPackageName()).putExtra("skin_id", SKIN));
        StandIn.until(() -> downloads() > before);
    }

    /** Opens the skin card as the daily notification does, then its download button's dialog. */
    private Fragment openInstall(ActivityController<MainActivity> c) throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        c.newIntent(new Intent(app, MainActivity.class).putExtra("skinOpen", SKIN));
        // The lambdas below can only capture effectively final locals, so the preview fragment
        // goes in f[0] and the download dialog in f[1].
        Fragment[] f = new Fragment[2];
        StandIn.until(() -> (f[0] = c.get().getSupportFragmentManager().findFragmentByTag("skin_preview")) != null
                && f[0].getView() != null);
        StandIn.until(() -> {
            // The download button is pressed again on every poll until the "download_skin" dialog
            // exists with a view, so a press made before the preview was ready is simply retried.
            f[0].requireView().findViewById(R.id.preview_button_download).performClick();
            f[0].getChildFragmentManager().executePendingTransactions();
            return (f[1] = f[0].getChildFragmentManager().findFragmentByTag("download_skin")) != null && f[1].getView() != null;
        });
        return f[1];
    }

    private static void click(Fragment f, int id) {
        f.requireView().findViewById(id).performClick();
    }

    private Intent started(String action) throws InterruptedException {
        Intent[] found = new Intent[1];
        StandIn.until(() -> {
            // Every recorded start is consumed and the last matching one wins. Non-matching
            // intents are discarded, so a later call cannot see them.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (action.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private static long downloads() {
        try (var in = new URL("https://api.backend.example/project/skinsapi.php?act=get_new&id=" + SKIN).openStream()) {
            Matcher m = Pattern.compile("\"downloads\":(\\d+)").matcher(new String(in.readAllBytes()));
            // The count is taken from the get_new JSON by regex and is -1 when the field is
            // absent. Any failure is rethrown unchecked, failing the test.
            return m.find() ? Long.parseLong(m.group(1)) : -1;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
