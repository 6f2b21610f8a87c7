/*
 * Drives the upload sheet through the real UI on top of StandIn.launchMain. openAdd taps the
 * list's add button and returns the sheet fragment. pick saves a bitmap as a PNG in the cache
 * folder, taps the chooser button and answers the started activity with that file's Uri, the way
 * the system picker would. The first test checks the rules dialog, the refusal of a blank name, a
 * finished upload recorded in the uploads preferences and on the server, and the refusal of the
 * same picture afterwards. The second checks that a 64×32 skin ends up 64 tall and that a
 * transparent skin is refused.
 */
package com.norlavik.worldofskins;

import static com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.ERROR_ALREADY_UPLOAD;
import static com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.ERROR_PARTS;
import static com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.FINISH_UPLOAD;
import static com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel.SkinStatus.READY_TO_UPLOAD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * The Robolectric application, used for the cache folder, preferences and strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before openAdd and pick, which read the activity from it.
     */
    private ActivityController<MainActivity> c;

    @Test
    public void uploadStoresTheSkinOnceAndRefusesABlankName() throws Exception {
        c = StandIn.launchMain();
        Fragment add = openAdd();
        // Looked up in the sheet's ViewModelStore, so it is the instance already kept there for
        // this class, or a new one if none exists.
        UploadSkinViewModel vm = new ViewModelProvider(add).get(UploadSkinViewModel.class);
        add.requireView().findViewById(R.id.add_community_accept_imageview).performClick();
        StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView rules = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Only the leading words of the dialog's message are checked.
        assertTrue(rules.getText().toString().startsWith("Skin upload rules"));
        ShadowDialog.getLatestDialog().dismiss();

        Bitmap skin = skin(64, 64, true);
        pick(add, skin);
        StandIn.until(() -> vm.getStatusSkin().getValue() == READY_TO_UPLOAD);
        EditText name = add.requireView().findViewById(R.id.add_skin_set_name);
        // Three spaces make a name that is only whitespace.
        name.setText("   ");
        add.requireView().<CheckBox>findViewById(R.id.add_community_accept_checkbox).setChecked(true);
        add.requireView().findViewById(R.id.add_new_community_upload_confirm).performClick();
        // The status is unchanged right after the tap, which shows the blank name was refused.
        assertEquals(READY_TO_UPLOAD, vm.getStatusSkin().getValue());
        // nanoTime makes the author unique, so the server search below can find this upload by
        // name.
        String author = "Uploader " + System.nanoTime();
        name.setText(author);
        add.requireView().findViewById(R.id.add_new_community_upload_confirm).performClick();
        StandIn.until(() -> vm.getStatusSkin().getValue() == FINISH_UPLOAD);
        // The uploads preferences must hold the hash as one of their values; the key is not
        // checked.
        assertTrue(app.getSharedPreferences("uploads", Context.MODE_PRIVATE).getAll().containsValue(vm.getShaSkin()));
        // The author is URL-encoded because it contains a space.
        try (var in = new URL("https://api.backend.example/project/skinsapi.php?act=search_skins_new_2&query="
                + URLEncoder.encode(author, "UTF-8")).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains(author));
        }

        // A new sheet and view model given the same bitmap must end in ERROR_ALREADY_UPLOAD.
        Fragment again = openAdd();
        UploadSkinViewModel vm2 = new ViewModelProvider(again).get(UploadSkinViewModel.class);
        pick(again, skin);
        StandIn.until(() -> vm2.getStatusSkin().getValue() == ERROR_ALREADY_UPLOAD);
        c.pause().stop().destroy();
    }

    @Test
    public void oldSkinIsConvertedAndATransparentFrontRefused() throws Exception {
        c = StandIn.launchMain();
        Fragment add = openAdd();
        UploadSkinViewModel vm = new ViewModelProvider(add).get(UploadSkinViewModel.class);
        // A 64×32 picture must pass and come out 64 pixels tall.
        pick(add, skin(64, 32, true));
        StandIn.until(() -> vm.getStatusSkin().getValue() == READY_TO_UPLOAD);
        assertEquals(64, vm.getSourceSkin().getValue().getHeight());
        // A transparent bitmap makes the check end in ERROR_PARTS, and the sheet shows the
        // bad-skin message.
        pick(add, skin(64, 64, false));
        StandIn.until(() -> vm.getStatusSkin().getValue() == ERROR_PARTS);
        assertEquals(app.getString(R.string.add_community_bad_skin),
                add.requireView().<TextView>findViewById(R.id.add_community_spam_message).getText().toString());
        c.pause().stop().destroy();
    }

    /** The add button (FAB) of the skin list opens the upload sheet. */
    private Fragment openAdd() throws Exception {
        // The list is the nav host's primary child, and its view holds the add button.
        Fragment list = c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        list.requireView().findViewById(R.id.fragment_container_add_skin).performClick();
        // Runs the pending transaction now, so findFragmentByTag can see the sheet.
        list.getChildFragmentManager().executePendingTransactions();
        Fragment add = list.getChildFragmentManager().findFragmentByTag("add_skin");
        // The sheet's view appears only after the looper runs, hence the wait.
        StandIn.until(() -> add.getView() != null);
        return add;
    }

    /** Answers the picture chooser with a PNG file. */
    private void pick(Fragment add, Bitmap skin) throws Exception {
        // nanoTime keeps the file name of each pick distinct.
        File png = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.requireView().findViewById(R.id.add_new_upload_skin).performClick();
        ShadowActivity activity = shadowOf(c.get());
        // getNextStartedActivityForResult takes the chooser intent started by the tap; answering
        // it with RESULT_OK and a file Uri delivers the picture as a picker would.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
    }

    private static Bitmap skin(int width, int height, boolean opaque) {
        Random random = new Random();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is forced to 0xff on every pixel; with opaque false the loop runs zero times, and
        // the bitmap keeps its all-zero, fully transparent pixels.
        for (int x = 0; opaque && x < width; x++) for (int y = 0; y < height; y++) b.setPixel(x, y, 0xff000000 | random.nextInt());
        return b;
    }
}
