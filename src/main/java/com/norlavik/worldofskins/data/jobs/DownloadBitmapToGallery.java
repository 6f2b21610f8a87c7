/*
 * Saves a skin bitmap into the device's shared pictures and keeps the user informed through
 * notifications. startDownload posts a "Downloading..." notice, writes the bitmap to a cache file
 * named from the sid, and enqueues this worker as unique work. doWork reads and deletes that file,
 * then writes a PNG through MediaStore on Android 10 and later, or directly into a public folder
 * before that. It then replaces the first notice with one that opens the saved image.
 */
package com.norlavik.worldofskins.data.jobs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.worldofskins.R;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker that copies a skin bitmap from a per-sid cache file into the shared pictures folder and
 * posts a notification that opens it.
 */
public class DownloadBitmapToGallery extends Worker {
    /**
     * Used both as the notification channel id and as the prefix of the unique work name and tag.
     */
    public final static String CHANNEL = "wos_skins_for_minecraft";
    /**
     * Names the subfolder under Pictures or DCIM, and is also used as the MediaStore description.
     */
    public final static String FOLDER_NAME = "World of Skins";
    /**
     * Suffix of the per-sid cache file. startDownload writes it and doWork reads it, so both must
     * build the name the same way.
     */
    private final static String NAME_SOURCE = "cachesoruce.png";
    /**
     * Shared by the progress and finished notifications, so the finished one replaces the progress
     * one. Two downloads running at once also share this one slot.
     */
    public final static int NOTIFICATION_ID = 0+441;

    public DownloadBitmapToGallery(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Writes the bitmap as PNG into the app cache directory; PNG ignores the quality value 100.
     * Errors are only printed, so a missing or partial file shows up later as a failed decode in
     * doWork.
     */
    private static void uploadFileToCache(Context context, Bitmap bitmap, String name){
        File fileDirectory = new File(context.getCacheDir(), name);
        try{
            FileOutputStream outputStream = new FileOutputStream(fileDirectory);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e){
            e.printStackTrace();
        }

    }
    /**
     * The channel is created before notify because, on Android 8 and later, a notification posted
     * to an unknown channel is not shown. The channel's sound is turned off.
     */
    private static void preNotification(Context context, String name){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(DownloadBitmapToGallery.CHANNEL,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setSound(null, null);
        mNotifyMgr.createNotificationChannel(notificationChannel);
        mBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.placeholder))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle("Skin: "+name)
                .setContentText("Downloading...");
        Notification notification = mBuilder.build();
        mNotifyMgr.notify(DownloadBitmapToGallery.NOTIFICATION_ID, notification);
    }

    /**
     * The steps run on a newly created single-thread executor, so PNG encoding stays off the
     * calling thread. For sid "17", the cache file is "17_" plus NAME_SOURCE and the work name is
     * CHANNEL plus "17". With REPLACE, a second request for the same sid cancels a pending one and
     * runs the new one.
     */
    public static void startDownload(String name, Context context, Bitmap skin, String sid){
        ExecutorService executors = Executors.newSingleThreadExecutor();
        executors.execute(new Runnable() {
            @Override
            public void run() {
                preNotification(context, name);
                // The worker reads the skin back from this cache file
                uploadFileToCache(context, skin, sid + "_" + NAME_SOURCE);
                // The sid travels under the key "timestamp", and doWork reads it back with that
                // key.
                Data.Builder data = new Data.Builder();
                data.putString("name", name);
                data.putString("timestamp", sid);
                final OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DownloadBitmapToGallery.class)
                        .addTag(CHANNEL+sid)
                        .setInputData(data.build())
                        .build();
                WorkManager.getInstance(context).enqueueUniqueWork(CHANNEL+sid, ExistingWorkPolicy.REPLACE, work);
            }
        });

    }
    @Override
    public Result doWork() {
        final String NAME = getInputData().getString("name");
        final String SID = getInputData().getString("timestamp");
        Uri uri = null;
        // This path must be built exactly as in startDownload, or the decode finds no file.
        File source = new File(getApplicationContext().getCacheDir(), SID + "_" + NAME_SOURCE);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        // Each sid has its own cache file, so it is removed once read.
        source.delete();
        // The file is already gone at this point, so a failed decode cannot be retried from the
        // cache.
        if(bitmap==null) return Result.failure();
        // Rendered preview, used only as the notification icon
        Bitmap notificationPreview = SkinRender.overlay(SkinRender.renderBodyFront(bitmap), SkinRender.renderBackFront(bitmap));
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            // Scoped storage: insert through MediaStore
            long now = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds: now =
            // 5000123 gives 5000 and 5000123.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, "SKIN: "+NAME);
            // For name "Steve" and sid "17", the file is Steve_17.png under Pictures/World of
            // Skins.
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, NAME + "_" + SID + ".png");
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, FOLDER_NAME);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, (now / 1000));
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, (now / 1000));
            contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME);
            // IS_PENDING 1 hides the entry from other apps while the bytes are written; the update
            // below sets it to 0 to publish it.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            ContentResolver resolver = getApplicationContext().getContentResolver();
            Uri uriSave = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            uri = uriSave;
            try {
                OutputStream outputStream = resolver.openOutputStream(uriSave);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uriSave, contentValues, null, null);
        }else{
            // Before Android 10, Pictures is used if it exists and DCIM otherwise. The FOLDER_NAME
            // folder is created if it is missing.
            File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            File thePictures;
            if(pictures.exists()) thePictures = pictures;
            else thePictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
            File folder = new File(thePictures, FOLDER_NAME);
            if(!folder.exists()) folder.mkdir();
            File outputFile = new File(folder, NAME+"_"+SID+".png");
            try {
                FileOutputStream output = new FileOutputStream(outputFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A content URI from the app's FileProvider authority lets the viewer read the
                // file through the granted permission instead of a raw path.
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.norlavik.worldofskins.provider", outputFile);
                // Asks the media scanner to index the new file so gallery apps see it. The
                // callback only logs.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[] { outputFile.getAbsolutePath() }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                // Only a failure to open the output file ends the work as failure here, and no
                // finished notification is posted.
                return Result.failure();
            }
        }
        setNotificationDownload(notificationPreview, NAME, uri, getApplicationContext());
        return Result.success(createOutputData(uri));
    }
    /**
     * Exposes the saved image URI to work observers under "uriString".
     */
    private Data createOutputData(final Uri uri){
        return new Data.Builder().putString("uriString", uri.toString()).build();
    }
    /**
     * Tapping the notification sends ACTION_VIEW for the URI with read permission granted.
     * FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so a tap opens
     * the latest image.
     */
    private static void setNotificationDownload(Bitmap bitmap, String name, Uri uri, Context context){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(uri);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creates the channel here too, with the same id and silent sound, so this
            // notification shows even if preNotification has not run in this process.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DownloadBitmapToGallery.CHANNEL);
            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setLargeIcon(bitmap)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(context.getString(R.string.notify_skin_downloaded) + " " + name)
                    .setContentText(context.getString(R.string.skin_downloaded_notify));
            Notification notification = builder.build();
            notificationManager.notify(DownloadBitmapToGallery.NOTIFICATION_ID, notification);
    }
}
