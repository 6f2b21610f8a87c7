/*
 * Builds a skin pack in the background and returns a shareable URI for it. makePack saves the
 * given bitmaps as PNGs into a per-id folder under the app's external Download files directory,
 * then enqueues this Worker with the id, tag and skin count. doWork reads those PNGs back from the
 * same folder and writes manifest.json, language files and skins.json beside them. It then zips
 * the folder, deletes it and posts a content URI with the numeric id. Callers observe
 * getUriAfterCreatePack for that result, and the static sJob flag, raised by setJobDoing and
 * cleared at the end of doWork, tells them a build is in progress.
 */
package com.norlavik.worldofskins.jobs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;
import com.norlavik.worldofskins.utils.ZipFolderToMcPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MakeSkinPack extends Worker {

    public static final String TAG = "make_skin_packs";
    public static final String SHOW_ONCE = "show_once_install_pack";
    public static final String MIME_TYPE_PACK = ".mcpack";
    /**
     * This flag is shared across the process and lives only in memory, so it starts as false again
     * whenever the process restarts.
     */
    private static boolean sJob = false;

    /**
     * Holds the pack's content URI paired with its id as an int, and null means no finished pack
     * is waiting. postValue lets the worker thread publish the value, and observers receive it on
     * the main thread.
     */
    private final static MutableLiveData<Pair<Uri, Integer>> sSendUriAfterEnd = new MutableLiveData<>();

    public static void setJobDoing() {
        sJob = true;
        // Clears any URI left from an earlier pack, so observers do not take it as the result of
        // the new build.
        sSendUriAfterEnd.postValue(null);
    }

    public static boolean isJobDoing() {
        return sJob;
    }

    private void jobIsDone() {
        sJob = false;
    }

    public static LiveData<Pair<Uri, Integer>> getUriAfterCreatePack() {
        return sSendUriAfterEnd;
    }

    /**
     * Posting null marks the result as handled, and observers receive that null and must ignore
     * it.
     */
    public static void resetUriAfterCreatePack() {
        sSendUriAfterEnd.postValue(null);
    }

    public MakeSkinPack(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs on a new single-thread executor so PNG encoding stays off the caller's thread. Nothing
     * is written or enqueued for a null or empty list. The id must parse as an int, because doWork
     * passes it to Integer.parseInt when it posts the result.
     */
    public static void makePack(final String tag, final String id, final Context context, final ArrayList<Bitmap> skins) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (skins == null) return;
                if (skins.size() == 0) return;
                // The PNGs must be on disk before the work is enqueued, because doWork finds them
                // only by index in this same folder.
                uploadSkinsToCache(context, skins, id);
                Data.Builder data = new Data.Builder();
                data.putString("id", id);
                data.putString("tag", tag);
                data.putInt("size", skins.size());
                OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MakeSkinPack.class)
                        .setInputData(data.build())
                        .addTag(TAG)
                        .keepResultsForAtLeast(1, TimeUnit.MILLISECONDS)
                        .build();
                // SHOW_ONCE is set to true on every pack request and is written asynchronously by
                // apply().
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SHOW_ONCE, true).apply();
                // REPLACE cancels any pending or running work queued under the same unique name
                // before this request is enqueued.
                WorkManager.getInstance(context).beginUniqueWork(TAG, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest).enqueue();

            }
        });
    }

    /**
     * Reads id, tag and size, and a missing size becomes 0, which gives a pack with no skin
     * entries. The steps run in this order because the zip must contain every file written before
     * it. Only a failed skins.json write returns failure, while manifest or language write errors
     * are logged and the build goes on.
     */
    @NonNull
    @Override
    public Result doWork() {
        String id = getInputData().getString("id");
        String tag = getInputData().getString("tag");
        int count = getInputData().getInt("size", 0);
        StringBuilder skinsArr = new StringBuilder();
        // This is the same path that uploadSkinsToCache builds, so the two must stay in step or no
        // PNGs will be found.
        File file = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), id + "_pack");
        if (!file.exists()) {
            file.mkdir();
        }
        // Each run gets two fresh random UUIDs, one for the header and one for the module, so
        // every built pack has new identifiers.
        String manifest = "{\n" +
                "    \"format_version\": 1,\n" +
                "    \"header\": {\n" +
                "        \"description\":  \"" + id + " Packs by Blockwright \"," + "\n" +
                "        \"name\": \"" + tag + " " + id + " Skins by Blockwright\",\n" +
                "        \"uuid\": \"" + UUID.randomUUID().toString() + "\",\n" +
                "            \"version\": [\n" +
                "1,\n" +
                " 0,\n" +
                " 0\n" +
                "]\n" +
                "    },\n" +
                "    \"modules\": [\n" +
                "        {\n" +
                "        \"description\":  \"" + id + " Packs by Blockwright \"," + "\n" +
                "            \"type\": \"skin_pack\",\n" +
                "        \"uuid\": \"" + UUID.randomUUID().toString() + "\",\n" +
                "            \"version\": [\n" +
                "1,\n" +
                " 0,\n" +
                " 0\n" +
                "]" +
                "}" +
                "]" +
                "}";
        try {
            File manifestFile = new File(file, "manifest.json");
            manifestFile.createNewFile();
            FileWriter fileWriter = new FileWriter(manifestFile);
            fileWriter.append(manifest);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File texts = new File(file, "texts");
        texts.mkdirs();

        StringBuilder strLocal = new StringBuilder();
        // Writes one line per skin. For id 12 and count 2 this gives skin.12.skin0=12 skin 1 and
        // skin.12.skin1=12 skin 2. The key index starts at 0 to match the localization_name values
        // in skins.json, while the shown number starts at 1.
        for (int a = 0; a < count; a++) {
            strLocal.append("skin." + id + ".skin" + String.valueOf(a) + "=" + id + " skin " + String.valueOf(a + 1) + "\n");
        }
        strLocal.append("skinpack." + id + "=" + tag + " Skins by Blockwright: " + id);

        try {
            // The file is named from the device locale, such as de_DE.lang, and the same text is
            // written again to en_US.lang, so on an en_US device both writes go to one file.
            String lan = Locale.getDefault().getLanguage();
            String coun = Locale.getDefault().getCountry();
            File localFile = new File(texts, lan + "_" + coun + ".lang");
            localFile.createNewFile();
            FileWriter fileWriter = new FileWriter(localFile);
            fileWriter.append(strLocal);
            fileWriter.flush();
            fileWriter.close();
            File engFile = new File(texts, "en_US" + ".lang");
            engFile.createNewFile();
            fileWriter = new FileWriter(engFile);
            fileWriter.append(strLocal);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each PNG written by makePack is decoded here only to choose its geometry.
        for (int a = 0; a < count; a++) {
            File bitmapFile = new File(file, "skin_" + String.valueOf(a) + ".png");
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getPath());
            if (bitmap != null) {
                // The converted bitmap is used only for the geometry check below, and the file on
                // disk is zipped as it was saved.
                if (SkinRender.isOldSkin(bitmap)) {
                    bitmap = SkinRender.convertSkin(bitmap);
                }
                // the last entry of the JSON array has no trailing comma
                if (a == count - 1) {
                    // A skin that isSteveSkin accepts gets geometry.humanoid.custom, and any other
                    // gets geometry.humanoid.customSlim.
                    if (SkinRender.isSteveSkin(bitmap)) {
                        skinsArr.append("\t{\n" +
                                "      \"localization_name\": \"" + "skin" + String.valueOf(a) + "\",\n" +
                                "      \"geometry\": \"" + "geometry.humanoid.custom" + "\",\n" +
                                "      \"texture\": \"" + "skin_" + String.valueOf(a) + ".png" + "\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    }\n");
                    } else {
                        skinsArr.append("\t{\n" +
                                "      \"localization_name\": \"" + "skin" + String.valueOf(a) + "\",\n" +
                                "      \"geometry\": \"" + "geometry.humanoid.customSlim" + "\",\n" +
                                "      \"texture\": \"" + "skin_" + String.valueOf(a) + ".png" + "\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    }\n");
                    }
                } else {
                    if (SkinRender.isSteveSkin(bitmap)) {
                        skinsArr.append("\t{\n" +
                                "      \"localization_name\": \"" + "skin" + String.valueOf(a) + "\",\n" +
                                "      \"geometry\": \"" + "geometry.humanoid.custom" + "\",\n" +
                                "      \"texture\": \"" + "skin_" + String.valueOf(a) + ".png" + "\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    },\n");
                    } else {
                        skinsArr.append("\t{\n" +
                                "      \"localization_name\": \"" + "skin" + String.valueOf(a) + "\",\n" +
                                "      \"geometry\": \"" + "geometry.humanoid.customSlim" + "\",\n" +
                                "      \"texture\": \"" + "skin_" + String.valueOf(a) + ".png" + "\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    },\n");
                    }
                }
            } else {
                // A missing or undecodable file gets no entry in skins.json, but it is still
                // counted in the language file.
                Log.e("UPLOAD PACK:", "Error");
            }

        }
        String geometry = "{\n" +
                "  \"geometry\": \"skinpacks/skins.json\",\n" +
                "  \"skins\": [\n" +
                skinsArr.toString() +
                "  ],\n" +
                "  \"serialize_name\": \"" + tag + " " + id + " Skins\",\n" +
                "  \"localization_name\": \"" + id + "\"\n" +
                "}";

        try {
            File jsonFile = new File(file, "skins.json");
            jsonFile.createNewFile();
            FileWriter fileWriter = new FileWriter(jsonFile);
            fileWriter.append(geometry);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Without skins.json the pack is not zipped, so the job stops here.
            return Result.failure();
        }
        // The folder is zipped before it is deleted. The URI comes from the app's FileProvider
        // authority, which requires the zip's location to be among that provider's configured
        // paths.
        File zipPack = ZipFolderToMcPack.zipFolder(file);
        Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                "com.norlavik.worldofskins.provider", zipPack);
        deleteFolder(file);
        // Observers get the URI paired with the numeric id, and sJob is cleared only after this
        // post.
        sSendUriAfterEnd.postValue(new Pair<>(uri, Integer.parseInt(id)));
        jobIsDone();
        return Result.success();
    }

    /**
     * Files are named skin_0.png, skin_1.png and so on by list index, an existing folder is
     * reused, and files with the same name are overwritten. A failed write is logged and the loop
     * moves on to the next bitmap.
     */
    private static void uploadSkinsToCache(Context context, ArrayList<Bitmap> skins, String id) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), id + "_pack");
        if (!file.exists()) {
            file.mkdir();
        }
        for (int a = 0; a < skins.size(); a++) {
            File bitmapFile = new File(file, "skin_" + String.valueOf(a) + ".png");
            try {
                OutputStream outputStream = new FileOutputStream(bitmapFile);
                skins.get(a).compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth-first, removing children before their folder, because File.delete() removes
     * only empty directories. Returns false at the first entry that cannot be removed and leaves
     * the rest in place. A null listFiles result, for a missing path or a plain file, goes
     * straight to deleting the folder itself.
     */
    public static boolean deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                boolean deleted;
                if (file.isDirectory()) {
                    deleted = deleteFolder(file);
                } else {
                    deleted = file.delete();
                }
                if (!deleted) {
                    return false;
                }
            }
        }
        return folder.delete();
    }
}
