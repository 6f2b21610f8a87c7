/*
 * Runs as a background worker that fetches the day's top community skins, renders a front body
 * image of each and posts one notification showing them. doWork calls the API, decodes each Base64
 * skin and converts skins flagged as old. It renders each skin at a density-scaled ratio and
 * collects bitmaps and skin ids in two parallel lists. notifyNewSkins then registers a channel,
 * fills a custom RemoteViews layout with up to 14 image slots and gives each slot its own
 * PendingIntent carrying that skin's id. An API exception or a null result makes WorkManager
 * retry. Otherwise the work succeeds, even when nothing renders.
 */
package com.norlavik.worldofskins.data.jobs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.extensions.getColorExtra
import com.norlavik.worldofskins.data.models.TopSkinsNotification
import com.norlavik.worldofskins.data.network.ApiService
import com.norlavik.worldofskins.ui.activities.MainActivity
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender
import com.norlavik.worldofskins.utils.Base64Util

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Context and worker parameters come from WorkManager through assisted injection, while apiService
 * comes from the dependency graph.
 */
@HiltWorker
class CheckNewSkins @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val apiService: ApiService
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Any exception from the request returns retry at once, so no partial results are used.
        val resultTop: List<TopSkinsNotification>? = try {
            apiService.getTopSkinsForNotification(
                "get_top_community_by_day"
            )
        } catch (e: Exception) {
            return Result.retry()
        }
        if (resultTop != null) {
            // On a density of 2.0 this gives 32 / 74, about 0.43.
            val ratio =
                (16f * Resources.getSystem().displayMetrics.density) / 74f

            val listBitmap = ArrayList<Bitmap>()
            val listIDs = ArrayList<Int>()
            for (i in resultTop) {
                val bitmap = Base64Util.decodeBase64WithoutSubString(i.imageSkin)
                // Skins that SkinRender.isOldSkin flags go through convertSkin first. A null
                // result skips the skin.
                val mBitmap = if (SkinRender.isOldSkin(bitmap)) {
                    SkinRender.convertSkin(bitmap)
                } else bitmap

                if (mBitmap != null) {
                    val skinFull: Bitmap =
                        SkinRender.renderBodyFrontNotification(mBitmap, ratio)!!

                    // Bitmaps and ids are appended together, so the same index refers to the same
                    // skin in both lists.
                    listBitmap.add(skinFull)
                    listIDs.add(i.skinId)
                }
            }
            // No notification is posted when no skin rendered.
            if(listIDs.size > 0 && listBitmap.size > 0) {
                notifyNewSkins(
                    listBitmap,
                    listIDs
                )
            }
            return Result.success()
        }
        // A null API response is retried rather than treated as success.
        return Result.retry()
    }
    /**
     * The bitmap and id lists must be the same length and hold at most 14 entries, because each
     * bitmap takes the next slot in viewChanges.
     */
    private fun notifyNewSkins(
        listBitmap: List<Bitmap>,
        listIDs: List<Int>
    ) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("newskins", true)
        // This PendingIntent opens MainActivity with the "newskins" extra when the notification
        // body is tapped, and FLAG_ONE_SHOT lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name =
            applicationContext.getString(R.string.app_name)
        val mChannel =
            NotificationChannel(TAG, name, NotificationManager.IMPORTANCE_DEFAULT)
        // Clearing the sound makes the channel post silently.
        mChannel.setSound(null, null)
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        notificationManager.createNotificationChannel(mChannel)

        val contentView = RemoteViews(
            applicationContext.packageName,
            R.layout.notification_collapse
        )
        // These 14 ids are the image slots of the collapsed layout, filled in this order.
        val viewChanges = mutableListOf<Int>()
        viewChanges += R.id.skin_notification_1
        viewChanges += R.id.skin_notification_2
        viewChanges += R.id.skin_notification_3
        viewChanges += R.id.skin_notification_4
        viewChanges += R.id.skin_notification_5
        viewChanges += R.id.skin_notification_6
        viewChanges += R.id.skin_notification_7
        viewChanges += R.id.skin_notification_8
        viewChanges += R.id.skin_notification_9
        viewChanges += R.id.skin_notification_10
        viewChanges += R.id.skin_notification_11
        viewChanges += R.id.skin_notification_12
        viewChanges += R.id.skin_notification_13
        viewChanges += R.id.skin_notification_14
        // Starting at -1 makes ++i yield 0 for the first bitmap, so i always equals index.
        var i = -1
        listBitmap.forEachIndexed { index, bitmap ->
            contentView.setImageViewBitmap(viewChanges[++i], bitmap)
            val intent = Intent(applicationContext, MainActivity::class.java)
            // A unique action keeps the per-skin intents distinct, so the system does not merge
            // them.
            intent.action = System.currentTimeMillis().toString()
            val bundle = Bundle()
            bundle.putInt("skinOpen", listIDs[index])
            intent.putExtras(bundle)
            intent.putExtra("skinOpen", listIDs[index])
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // The skin id is the request code, so each skin gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras if one already exists for that id.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, listIDs[index], intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            contentView.setOnClickPendingIntent(viewChanges[i], pendingIntent)


        }
        val mBuilder = NotificationCompat.Builder(
            applicationContext,
            TAG
        )
            .setSmallIcon(R.drawable.ic_notify_icon)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setPriority(NotificationManager.IMPORTANCE_HIGH)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(contentView)
            .setColor(applicationContext.getColorExtra(R.color.colorPrimary))
            .setContentIntent(pendingIntent)


        // The fixed id makes each run replace the previous notification instead of adding another.
        notificationManager.notify(NOTIFY_ID, mBuilder.build())
    }

    companion object{
        /**
         * TAG also serves as the notification channel id used by the builder.
         */
        const val TAG = "daily_job_check_skins_1"
        const val NOTIFY_ID = 2403
    }
}
