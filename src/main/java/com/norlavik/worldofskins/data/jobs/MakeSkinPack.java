/*
 * Builds an installable skin pack from a list of bitmaps in two stages. makePack runs on a
 * background thread: it writes each bitmap as skin_N.png into a "<id>_pack" folder under the app's
 * external Downloads directory, then enqueues this worker with the id, tag and skin count. doWork
 * only reads those files back by index, so they must exist first. doWork then adds a manifest,
 * language files and skins.json, zips the folder, deletes it, and posts a content Uri paired with
 * the numeric id to a static LiveData. A static flag, set through setJobDoing and cleared after a
 * successful build, tells callers whether a pack is in progress.
 */
package com.norlavik.worldofskins.data.jobs;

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
import androidx.work.ListenableWorker;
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MakeSkinPack extends Worker {

    /**
     * Serves as both the work tag and the unique-work name, so a newer request takes the place of
     * an unfinished one.
     */
    public static final String TAG = "make_skin_packs";
    /**
     * Preference key that is set to true each time a pack is requested.
     */
    public static final String SHOW_ONCE = "show_once_install_pack";
    public static final String MIME_TYPE_PACK = "application/octet-stream";

    /**
     * Static and shared by all instances. It holds the finished pack's Uri with its id, or null
     * once cleared by setJobDoing or resetUriAfterCreatePack.
     */
    private static final MutableLiveData<Pair<Uri, Integer>> sSendUriAfterEnd = new MutableLiveData<>();

    /**
     * postValue delivers on the main thread later, so observers may see the null only after this
     * method returns.
     */
    public static void setJobDoing() {
        sJob = true;
        sSendUriAfterEnd.postValue(null);
    }

    public static boolean isJobDoing() {
        return sJob;
    }

    private static boolean sJob = false;

    private void jobIsDone() {
        sJob = false;
    }

    @NonNull
    public static LiveData<Pair<Uri, Integer>> getUriAfterCreatePack() {
        return sSendUriAfterEnd;
    }

    public static void resetUriAfterCreatePack() {
        sSendUriAfterEnd.postValue(null);
    }

    public MakeSkinPack(@NonNull final Context context, @NonNull final WorkerParameters params) {
        super(context, params);
    }

    /**
     * The writes and the enqueue run on a fresh single-thread executor, so this method returns at
     * once. A null or empty list enqueues nothing.
     */
    public static void makePack(
            @NonNull final String tag,
            @NonNull final String id,
            @NonNull final Context context,
            @NonNull final ArrayList<Bitmap> skins) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (skins == null || skins.size() == 0) {
                    return;
                }
                uploadSkinsToCache(context, skins, id);
                final Data.Builder data = new Data.Builder();
                data.putString("id", id);
                data.putString("tag", tag);
                data.putInt("size", skins.size());

                // Keeping results for one millisecond lets WorkManager prune the finished record
                // almost at once. The outcome reaches callers through the LiveData instead.
                final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MakeSkinPack.class)
                        .setInputData(data.build())
                        .addTag(TAG)
                        .keepResultsForAtLeast(1, TimeUnit.MILLISECONDS)
                        .build();
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putBoolean(SHOW_ONCE, true).apply();
                // REPLACE cancels any pending or running build with the same name before this
                // request is enqueued.
                WorkManager.getInstance(context).beginUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request).enqueue();
            }
        });
    }

    @NonNull
    @Override
    public Result doWork() {
        final String id = getInputData().getString("id");
        final String tag = getInputData().getString("tag");
        // "size" defaults to 0 when absent. That skips every per-skin loop and leaves the skins
        // array empty.
        final int size = getInputData().getInt("size", 0);

        final StringBuilder skinsJson = new StringBuilder();

        // Same folder path that uploadSkinsToCache filled, derived only from the id.
        File packFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), id + "_pack");
        if (!packFile.exists()) packFile.mkdir();
        // Manifest with two fresh random UUIDs, one for the header and one for the skin_pack
        // module, so every build gets new identifiers. Both carry version 1.0.0.
        String header = "{\n"
                + "    \"format_version\": 1,\n"
                + "    \"header\": {\n"
                + "        \"description\":  \"" + id + " Packs by Blockwright \",\n"
                + "        \"name\": \"" + tag + " " + id + " Skins by Blockwright\",\n"
                + "        \"uuid\": \"" + UUID.randomUUID().toString() + "\",\n"
                + "            \"version\": [\n"
                + "1,\n"
                + " 0,\n"
                + " 0\n"
                + "]\n"
                + "    },\n"
                + "    \"modules\": [\n"
                + "        {\n"
                + "        \"description\":  \"" + id + " Packs by Blockwright \",\n"
                + "            \"type\": \"skin_pack\",\n"
                + "        \"uuid\": \"" + UUID.randomUUID().toString() + "\",\n"
                + "            \"version\": [\n"
                + "1,\n"
                + " 0,\n"
                + " 0\n"
                + "]}]}";

        // A failure while writing the manifest is only logged, and the build continues.
        try {
            File headerFile = new File(packFile, "manifest.json");
            headerFile.createNewFile();
            FileWriter headerFileWriter = new FileWriter(headerFile);
            headerFileWriter.append(header);
            headerFileWriter.flush();
            headerFileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File texts = new File(packFile, "texts");
        texts.mkdirs();

        StringBuilder languages = new StringBuilder();

        int i = 0;
        int s = 0;


        // Keys are zero-based but display names are one-based, because s is incremented inside the
        // key before being read for the name. With size 2 the lines are "skin.<id>.skin0=<id> skin
        // 1" and "skin.<id>.skin1=<id> skin 2".
        while (s < size) {
            languages.append("skin." + id + ".skin" + String.valueOf(s++) + "=" + id + " skin " + String.valueOf(s) + "\n");
        }
        // Final line names the whole pack and has no trailing newline.
        languages.append("skinpack." + id + "=" + tag + " Skins by Blockwright: " + id);

        try {
            // The same text goes to a file for the device locale and to en_US.lang. On a de-DE
            // device these are de_DE.lang and en_US.lang; on an en-US device both writes hit the
            // same file.
            File localeFile = new File(texts, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + ".lang");
            localeFile.createNewFile();
            FileWriter localeWriter = new FileWriter(localeFile);
            localeWriter.append(languages);
            localeWriter.flush();
            localeWriter.close();

            File english = new File(texts, "en_US.lang");
            english.createNewFile();
            FileWriter englishWriter = new FileWriter(english);
            englishWriter.append(languages);
            englishWriter.flush();
            englishWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each skin is decoded from the PNG written by uploadSkinsToCache. A missing or unreadable
        // file is logged and gets no entry.
        for (i = 0; i < size; i++) {
            File file = new File(packFile, "skin_" + String.valueOf(i) + ".png");

            Bitmap skin = BitmapFactory.decodeFile(file.getPath());

            if (skin != null) {
                // Bitmaps that SkinRender.isOldSkin flags go through convertSkin before the
                // geometry choice.
                if (SkinRender.isOldSkin(skin)) skin = SkinRender.convertSkin(skin);

                // The entry for the last index has no trailing comma, while earlier entries end
                // with one.
                if (i == size - 1) {
                    // isSteveSkin selects geometry.humanoid.custom; any other skin gets
                    // geometry.humanoid.customSlim.
                    if (SkinRender.isSteveSkin(skin))
                        skinsJson.append("\t{\n" +
                                "      \"localization_name\": \"skin" + String.valueOf(i) + "\",\n" +
                                "      \"geometry\": \"geometry.humanoid.custom\",\n" +
                                "      \"texture\": \"skin_" + String.valueOf(i) + ".png\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    }\n");
                    else
                        skinsJson.append("\t{\n" +
                                "      \"localization_name\": \"skin" + String.valueOf(i) + "\",\n" +
                                "      \"geometry\": \"geometry.humanoid.customSlim\",\n" +
                                "      \"texture\": \"skin_" + String.valueOf(i) + ".png\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    }\n");
                } else {
                    if (SkinRender.isSteveSkin(skin))
                        skinsJson.append("\t{\n" +
                                "      \"localization_name\": \"skin" + String.valueOf(i) + "\",\n" +
                                "      \"geometry\": \"geometry.humanoid.custom\",\n" +
                                "      \"texture\": \"skin_" + String.valueOf(i) + ".png\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    },\n");
                    else
                        skinsJson.append("\t{\n" +
                                "      \"localization_name\": \"skin" + String.valueOf(i) + "\",\n" +
                                "      \"geometry\": \"geometry.humanoid.customSlim\",\n" +
                                "      \"texture\": \"skin_" + String.valueOf(i) + ".png\",\n" +
                                "      \"type\": \"free\"\n" +
                                "    },\n");
                }
            } else Log.e("UPLOAD PACK:", "Error");
        }

        // localization_name is the id, matching the "skinpack.<id>" key in the language files.
        String text = "{\n"
                + "  \"geometry\": \"skinpacks/skins.json\",\n"
                + "  \"skins\": [\n"
                + skinsJson.toString() + " "
                + " ],\n"
                + "  \"serialize_name\": \"" + tag + " " + id + " Skins\",\n"
                + "  \"localization_name\": \"" + id + "\"\n"
                + "}";


        // Unlike the earlier writes, a failure here ends the work with failure. The folder stays
        // in place and the LiveData is not updated.
        try {
            File skinsFile = new File(packFile, "skins.json");
            skinsFile.createNewFile();
            FileWriter writer = new FileWriter(skinsFile);
            writer.append(text);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return ListenableWorker.Result.failure();
        }

        // The zip is built from the folder's contents, so it must be made before deleteFolder. The
        // Uri uses the app's FileProvider authority so other apps can be granted read access.
        final File fileZip = ZipFolderToMcPack.zipFolder(packFile);
        final Uri uri = FileProvider.getUriForFile(
                getApplicationContext(),
                "com.norlavik.worldofskins.provider",
                fileZip);

        deleteFolder(packFile);
        // Integer.parseInt needs a numeric id; any other id throws NumberFormatException here,
        // after the folder is already gone.
        sSendUriAfterEnd.postValue(new Pair<>(uri, Integer.parseInt(id)));
        jobIsDone();
        return ListenableWorker.Result.success();
    }

    /**
     * Writes skin_0.png through skin_{n-1}.png in list order, overwriting files with the same
     * names. A write error for one bitmap is logged and the rest are still written.
     */
    private static void uploadSkinsToCache(@NonNull final Context context, @NonNull final ArrayList<Bitmap> skins, @NonNull final String packNameAndDir) {
        File packFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packNameAndDir + "_pack");
        if (!packFile.exists()) packFile.mkdir();
        for (int i = 0; i < skins.size(); i++) {
            File skinFile = new File(packFile, "skin_" + String.valueOf(i) + ".png");
            try {
                final OutputStream stream = new FileOutputStream(skinFile);
                skins.get(i).compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth-first and stops at the first entry that cannot be removed, returning false and
     * leaving the rest. For a plain file listFiles returns null, so only f itself is deleted.
     */
    public static boolean deleteFolder(@NonNull File f) {
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    if (!deleteFolder(file))
                        return false;
                } else {
                    if (!file.delete())
                        return false;
                }
            }
        }
        return f.delete();
    }
}
