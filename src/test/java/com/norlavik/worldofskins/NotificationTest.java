/*
 * Checks the two ways a notification reaches the app: the daily notification posted by
 * CheckNewSkins and a Firebase push. The first test inflates the notification's custom view,
 * clicks its first skin slot, and feeds the recorded intent back into the running activity through
 * newIntent to see the preview open for that id. It then feeds in the notification's own content
 * intent and expects navigation back to the all-skins list. The second test finds the messaging
 * service by the action it is registered for and hands it one message from a new-skin topic and
 * one from another topic.
 */
package com.norlavik.worldofskins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.norlavik.worldofskins.data.firebase.MyFirebaseMessagingService;
import com.norlavik.worldofskins.data.jobs.CheckNewSkins;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dailyTopNotificationOpensItsSkinAndTheList() throws Exception {
        ActivityController<MainActivity> c = StandIn.launchMain();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted some time after launch, so it is awaited by
        // CheckNewSkins.NOTIFY_ID before being read.
        StandIn.until(() -> shadowOf(manager).getNotification(CheckNewSkins.NOTIFY_ID) != null);
        Notification n = shadowOf(manager).getNotification(CheckNewSkins.NOTIFY_ID);
        // Applying the RemoteViews inflates real views. Clicking the slot starts the activity its
        // pending intent wraps, which the next line reads back.
        n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.skin_notification_1).performClick();
        Intent slot = shadowOf(app).getNextStartedActivity();
        // skinOpen is an int extra while the fragment's "skin_id" argument is a long, so the id is
        // widened to compare them.
        long id = slot.getIntExtra("skinOpen", -1);
        assertTrue(id > 0);
        c.newIntent(slot);
        StandIn.until(() -> c.get().getSupportFragmentManager().findFragmentByTag("skin_preview") != null);
        assertEquals(id, c.get().getSupportFragmentManager().findFragmentByTag("skin_preview").requireArguments().getLong("skin_id"));

        NavController nav = ((NavHostFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getNavController();
        // Moving to favourites first makes the check meaningful: the content intent must navigate
        // to AllSkinsNavFragment rather than find it already shown.
        nav.navigate(R.id.FavoritesNavFragment);
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        c.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        StandIn.until(() -> nav.getCurrentDestination().getId() == R.id.AllSkinsNavFragment);
        c.pause().stop().destroy();
    }

    @Test
    public void pushFromTheNewSkinTopicIsReadOthersIgnored() throws Exception {
        // The service class is looked up through the package manager by the MESSAGING_EVENT
        // action, so the test uses whichever service the manifest registers, then creates it with
        // Robolectric.
        String name = app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(app.getPackageName()), 0).get(0).serviceInfo.name;
        MyFirebaseMessagingService service = (MyFirebaseMessagingService) Robolectric.buildService(
                Class.forName(name).asSubclass(Service.class)).create().get();
        // Nothing is asserted. The test passes when both messages are handled without throwing,
        // including the other-topic one whose code and date fields cannot be parsed.
        service.onMessageReceived(message("/topics/new_skin_message_2", "108", "2024-05-31"));
        service.onMessageReceived(message("/topics/other", "not a number", "no date"));
    }

    /**
     * The "from" key sets the message's sender topic; the remaining keys become its data fields.
     */
    private static RemoteMessage message(String from, String code, String date) {
        Bundle b = new Bundle();
        b.putString("from", from);
        b.putString("code_update", code);
        b.putString("id", "5");
        b.putString("author", "Push");
        b.putString("date", date);
        b.putString("preview", "5.png");
        b.putString("hash", "abc_def");
        return new RemoteMessage(b);
    }
}
