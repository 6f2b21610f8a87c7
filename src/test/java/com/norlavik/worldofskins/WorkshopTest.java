/*
 * Drives the workshop screen end to end under Robolectric. It opens WorkshopActivity with a random
 * skin as a Base64 PNG extra, changes the head through WorkshopViewModel and undoes the change,
 * then picks the install reward and checks that a chooser intent is started. The ViewModel is
 * taken from the activity's own provider, so it is the same instance the screen uses. StandIn
 * resets static state before each test and waits on each condition through until.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import androidx.lifecycle.ViewModelProvider;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel;
import com.norlavik.worldofskins.ui.workshop.WorkshopActivity;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WorkshopTest {
    /**
     * The Robolectric application; it builds the launch intent and is later asked for the
     * activities the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStatics() throws Exception {
        StandIn.freshStatics();
    }

    @Test
    public void partChangeUndoAndExportAsPack() throws Exception {
        StandIn.start();
        ShadowChoreographer.setPaused(true);
        Bitmap skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Random random = new Random();
        // The alpha byte is forced to 0xff, so the colours survive the PNG round trip exactly and
        // the later string comparisons can hold. The random colours make a changed head almost
        // surely differ from the original.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) skin.setPixel(x, y, 0xff000000 | random.nextInt());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        skin.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP gives one unbroken line, and this exact string is compared with the ViewModel's
        // value below.
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        ActivityController<WorkshopActivity> c = Robolectric.buildActivity(WorkshopActivity.class,
                new Intent(app, WorkshopActivity.class).putExtra("base64", base64)).setup();
        WorkshopViewModel vm = new ViewModelProvider(c.get()).get(WorkshopViewModel.class);
        // Waits until the ViewModel holds the extra as its current skin, as an identical string.
        StandIn.until(() -> base64.equals(vm.getCurrentSkin().getValue()));
        vm.changePart(WorkshopViewModel.HEAD);
        Thread.sleep(150); // the part debounce compares wall-clock time with the looper's delay
        // Waits until the current skin differs from the original in any way.
        StandIn.until(() -> !base64.equals(vm.getCurrentSkin().getValue()));
        // The head block must really have changed, not only the encoding of the skin.
        assertFalse(Arrays.equals(head(base64), head(vm.getCurrentSkin().getValue())));
        vm.undo();
        // Undo must give back the exact original string, not a re-encoding of the same pixels.
        assertEquals(base64, vm.getCurrentSkin().getValue());

        // Per the assertions below, choosing the install reward leads to a share chooser being
        // started.
        vm.setRewardedTypeAd(WorkshopViewModel.RewardedType.INSTALL);
        Intent[] chooser = new Intent[1];
        // The one-slot array lets the lambda keep the first intent it finds. The || short-circuit
        // stops further calls once that slot is filled, because getNextStartedActivity removes
        // each intent it returns.
        StandIn.until(() -> chooser[0] != null || (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries an IntentSender that is told which target was picked.
        assertNotNull(chooser[0].getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER));
        // The wrapped intent must point at data, the exported file, through its data URI.
        assertNotNull(chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        // Runs the activity through the rest of its lifecycle so the test does not leave it alive.
        c.pause().stop().destroy();
    }

    /**
     * Decodes a Base64 PNG and returns its top-left 32×16 block, the base head faces, row by row;
     * Base64.DEFAULT also reads the NO_WRAP text made above.
     */
    private static int[] head(String base64) {
        byte[] png = Base64.decode(base64, Base64.DEFAULT);
        int[] pixels = new int[32 * 16];
        BitmapFactory.decodeByteArray(png, 0, png.length).getPixels(pixels, 0, 32, 0, 0, 32, 16);
        return pixels;
    }
}
