/*
 * Prepares a chosen skin bitmap for upload and sends it to the server, reporting each stage
 * through a SkinStatus LiveData. init must run first, because the timestamp and cache folder it
 * stores name the files shared by setSourceSkin, generatePreviewSkin and uploadSkin. setSourceSkin
 * works on a background thread: it passes the bitmap through SkinRender.checkSameParts, saves it
 * as a PNG, picks the slim or Steve layout, and renders and saves a front-and-back preview. It
 * then rejects the skin if a front face has transparent pixels or its hash was uploaded before.
 * uploadSkin sends both saved files as multipart parts and maps the server's numeric reply to a
 * status.
 */
package com.norlavik.worldofskins.data.viewmodel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;
import com.norlavik.worldofskins.data.network.ServerResponse;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart.BodySkin;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart.LeftArmSkin;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart.LeftLegSkin;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart.RightArmSkin;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.BodyPart.RightLegSkin;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;
import com.norlavik.worldofskins.utils.Base64Util;
import com.norlavik.worldofskins.utils.SHAUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadViewModel extends ViewModel {

    /**
     * The timestamp is appended after the extension, so with timestamp "123" the file is
     * "previewskin.png123"; this keeps files from different init calls apart.
     */
    public static final String PREVIEW_SKIN_UPLOAD_NAME = "previewskin.png";
    public static final String SOURCE_SKIN_UPLOAD_NAME = "sourceskin.png";
    public static final String FOLDER_UPLOAD = "uploadskins";

    /**
     * Sent as the first argument of Api.uploadImage.
     */
    private static final String UPLOAD_SKIN = "upload_new_skin_extra";

    /**
     * These are compared with the integer parsed from ServerResponse.getResponse(), not with the
     * HTTP status; any reply other than 406 or 200 becomes SKIN_BANNED.
     */
    private static final int CODE_SUCCESSFUL_UPLOAD = 200;
    private static final int CODE_BANNED_UPLOAD = 500;
    private static final int ALREADY_UPLOAD_TODAY = 406;

    private MutableLiveData<Bitmap> mSourceSkin = new MutableLiveData<>();
    private MutableLiveData<Bitmap> mPreviewSkin = new MutableLiveData<>();

    /**
     * True when SkinRender.isSteveSkin returned false, that is, when the slim layout is in use.
     */
    private MutableLiveData<Boolean> mTypeSkin = new MutableLiveData<>();
    private MutableLiveData<SkinStatus> mSkinStatus = new MutableLiveData<>();
    /**
     * Posted only when setSourceSkin reaches READY_TO_UPLOAD, and never cleared afterwards.
     */
    private MutableLiveData<String> mSHASkin = new MutableLiveData<>();

    /**
     * Both fields stay null until init runs.
     */
    private File mFolderUpload;
    private String mTimeStamp;

    /**
     * A successful check goes START_CHECK, CHANGE_TYPE, READY_TO_UPLOAD, then a final result.
     * Because postValue merges values posted before the main thread handles them, observers may
     * see only the last status.
     */
    public enum SkinStatus {
        START_CHECK,
        ERROR_PARTS,
        CHANGE_TYPE,
        ERROR_ALREADY_UPLOAD,
        ERROR_UPLOAD,
        SKIN_BANNED,
        UPLOAD_TODAY,
        READY_TO_UPLOAD,
        DOING_UPLOAD,
        FINISH_UPLOAD,
    }

    public void init(String timeStamp) {
        mTimeStamp = timeStamp;
        mFolderUpload = new File(MyApp.getAppContext().getCacheDir(), FOLDER_UPLOAD);
        if (!mFolderUpload.exists()) {
            mFolderUpload.mkdirs();
        }
    }

    /**
     * START_CHECK is set with setValue, so this must be called on the main thread. Each call
     * starts a new single-thread executor. A null bitmap only clears the source LiveData and
     * leaves the status unchanged.
     */
    public void setSourceSkin(final Bitmap bitmap) {
        if (bitmap != null) {
            mSkinStatus.setValue(SkinStatus.START_CHECK);
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap result = null;
                    result = SkinRender.checkSameParts(bitmap);
                    File sourceImage = new File(mFolderUpload, SOURCE_SKIN_UPLOAD_NAME+mTimeStamp);
                    try {
                        OutputStream outStream = new FileOutputStream(sourceImage);
                        result.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is posted in finally, so it is published even if the PNG
                        // could not be written.
                        mSourceSkin.postValue(result);
                    }
                    mSkinStatus.postValue(SkinStatus.CHANGE_TYPE);
                    Boolean slimSkin = !SkinRender.isSteveSkin(result);
                    mTypeSkin.postValue(slimSkin);
                    // The preview is generated on this same background thread, and it posts
                    // READY_TO_UPLOAD itself. The checks below then post the final status, which
                    // replaces that value.
                    generatePreviewSkin(result, slimSkin);

                    if (checkPartsSkin(result)) {
                        mSkinStatus.postValue(SkinStatus.ERROR_PARTS);
                    } else {
                        // The hash is taken over the bytes from
                        // convertBitmapToByteArrayUncompressed. It is matched against the hashes
                        // that uploadSkin stores with putUploadSHA after each successful upload.
                        String sha = SHAUtils.getHash(Base64Util.convertBitmapToByteArrayUncompressed(result));
                        if (PreferencesManager.getInstance().isSkinAlreadyUpload(sha)) {
                            mSkinStatus.postValue(SkinStatus.ERROR_ALREADY_UPLOAD);
                        } else {
                            Log.e("Check", "Parts");
                            mSHASkin.postValue(sha);
                            mSkinStatus.postValue(SkinStatus.READY_TO_UPLOAD);
                        }
                    }
                }
            });
        } else {
            mSourceSkin.setValue(null);
            return;
        }
    }

    /**
     * The folder path is rebuilt here instead of read from mFolderUpload, and it resolves to the
     * same cache directory. The files must already have been written by setSourceSkin and
     * generatePreviewSkin under the current timestamp. DOING_UPLOAD is not set here; callers use
     * makeUploadingStatus for that.
     */
    public void uploadSkin(String nickname, String minecraftApiPref, String shaHash, String description, int type) {
        File folderUpload = new File(MyApp.getAppContext().getCacheDir(), FOLDER_UPLOAD);
        File sourceSkin = new File(folderUpload, SOURCE_SKIN_UPLOAD_NAME+mTimeStamp);
        File previewSkin = new File(folderUpload, PREVIEW_SKIN_UPLOAD_NAME+mTimeStamp);

        // create RequestBody instance from file
        RequestBody sourceSkinRequest = RequestBody.create(MediaType.parse("multipart/form-data"), sourceSkin);
        // The server receives the fields "Source" and "Preview" with the file names "source" and
        // "preview".
        MultipartBody.Part sourceSkinPart = MultipartBody.Part.createFormData("Source", "source", sourceSkinRequest);

        // create RequestBody instance from file
        RequestBody previewSkinRequest = RequestBody.create(MediaType.parse("multipart/form-data"), previewSkin);
        MultipartBody.Part previewSkinPart = MultipartBody.Part.createFormData("Preview", "preview", previewSkinRequest);

        String database = TypesManager.getInstance().getDatabaseByType(type);


        Api apiService = ApiClient.getApiClient().create(Api.class);
        Call<ServerResponse> call = apiService.uploadImage(UPLOAD_SKIN, "community",
                sourceSkinPart, previewSkinPart, database, nickname, minecraftApiPref, shaHash, description);

        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                if (response.body() != null) {
                    ServerResponse serverResponse = response.body();
                    Log.e("Response Upload", serverResponse.getResponse());
                    if (Integer.parseInt(serverResponse.getResponse()) == ALREADY_UPLOAD_TODAY) {
                        mSkinStatus.postValue(SkinStatus.UPLOAD_TODAY);
                    } else if (Integer.parseInt(serverResponse.getResponse()) == CODE_SUCCESSFUL_UPLOAD) {
                        // Saving the hash with the description makes a later setSourceSkin call
                        // with the same pixels end in ERROR_ALREADY_UPLOAD.
                        PreferencesManager.getInstance().putUploadSHA(shaHash, description);
                        mSkinStatus.postValue(SkinStatus.FINISH_UPLOAD);
                    } else {
                        mSkinStatus.postValue(SkinStatus.SKIN_BANNED);
                    }
                    // The files are deleted only when a body arrives. On a null body or a failure
                    // they stay, so another uploadSkin call can send them again.
                    previewSkin.delete();
                    sourceSkin.delete();
                } else {
                    mSkinStatus.postValue(SkinStatus.ERROR_UPLOAD);
                }

            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                mSkinStatus.postValue(SkinStatus.ERROR_UPLOAD);
            }
        });
    }

    /**
     * The result equals status != READY_TO_UPLOAD, because each later term names a status that
     * already makes the first term true. For example, READY_TO_UPLOAD gives false, while
     * START_CHECK and null give true.
     */
    public boolean checkErrors() {
        return mSkinStatus.getValue() != SkinStatus.READY_TO_UPLOAD  || mSkinStatus.getValue() == SkinStatus.START_CHECK
                || mSkinStatus.getValue() == SkinStatus.SKIN_BANNED ||  mSkinStatus.getValue() == SkinStatus.UPLOAD_TODAY ||
                mSkinStatus.getValue() == SkinStatus.ERROR_UPLOAD;
    }

    public boolean changeTypeCheckErrors() {
        return mSkinStatus.getValue() == SkinStatus.READY_TO_UPLOAD;
    }

    /**
     * Returns false only for ERROR_PARTS, CHANGE_TYPE, DOING_UPLOAD and FINISH_UPLOAD. Any other
     * status, including null before the first check, returns true.
     */
    public boolean openSkinAllowed() {
        return mSkinStatus.getValue() == null || mSkinStatus.getValue() == SkinStatus.READY_TO_UPLOAD  || mSkinStatus.getValue() == SkinStatus.START_CHECK
                || mSkinStatus.getValue() == SkinStatus.SKIN_BANNED ||  mSkinStatus.getValue() == SkinStatus.UPLOAD_TODAY || mSkinStatus.getValue() == SkinStatus.ERROR_ALREADY_UPLOAD ||
                mSkinStatus.getValue() == SkinStatus.ERROR_UPLOAD;
    }

    public Bitmap getSourceBitmap() {
        return mSourceSkin.getValue();
    }

    /**
     * Both setters use setValue, so they must be called on the main thread.
     */
    public void makeUploadingStatus() {
        mSkinStatus.setValue(SkinStatus.DOING_UPLOAD);
    }

    public void finishSuccessfulUpdate() {
        mSkinStatus.setValue(SkinStatus.FINISH_UPLOAD);
    }

    /**
     * This acts only when the status is READY_TO_UPLOAD, so a change requested during a check is
     * dropped. A null type flips the current layout inside generatePreviewSkin. A null bitmap
     * clears the preview.
     */
    public void changeSkinType(final Bitmap bitmap, final Boolean type) {

        if (bitmap != null) {
            if (mSkinStatus.getValue() == SkinStatus.READY_TO_UPLOAD) {
                mSkinStatus.postValue(SkinStatus.CHANGE_TYPE);
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        generatePreviewSkin(bitmap, type);
                    }
                });
            }
        } else {
            mPreviewSkin.setValue(null);
            return;
        }
    }

    private void generatePreviewSkin(final Bitmap bitmap, Boolean type) {
        if (type == null) {
            // A null type means "toggle". The new value is posted so that getCurrentType observers
            // follow the preview.
            type = !mTypeSkin.getValue();
            mTypeSkin.postValue(type);
        }
        // Overlays the front render on the back render for the chosen layout.
        Bitmap result = SkinRender.overlay(SkinRender.renderBodyFront(bitmap, type),
                SkinRender.renderBackFront(bitmap, type));

        File previewSkin = new File(mFolderUpload, PREVIEW_SKIN_UPLOAD_NAME+mTimeStamp);
        try {
            OutputStream outStream = new FileOutputStream(previewSkin);
            result.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mPreviewSkin.postValue(result);
            // READY_TO_UPLOAD is posted in finally, even when the preview file could not be
            // written.
            mSkinStatus.postValue(SkinStatus.READY_TO_UPLOAD);
        }
    }

    /**
     * Checks six front faces in turn: head, left arm, right arm, body, left leg and right leg. The
     * head comes from a SkinRender helper, and the other faces are cropped using their enum
     * coordinates. It returns true at the first pixel equal to Color.TRANSPARENT, recycling the
     * crop first. Because that constant is 0, a pixel with zero alpha but non-zero colour channels
     * does not count as transparent.
     */
    private boolean checkPartsSkin(Bitmap bitmap) {
        Bitmap headFront = SkinRender.getHeadFrontOfSkin(bitmap);
        for (int x = 0; x < headFront.getWidth(); x++) {
            for (int y = 0; y < headFront.getHeight(); y++) {
                if (headFront.getPixel(x, y) == Color.TRANSPARENT) {
                    headFront.recycle();
                    return true;
                }
            }
        }
        headFront.recycle();

        Bitmap leftArmFront = Bitmap.createBitmap(bitmap, LeftArmSkin.FRONT.getStartX(), LeftArmSkin.FRONT.getStartY(),
                LeftArmSkin.FRONT.getWidth(), LeftArmSkin.FRONT.getHeight());
        for (int x = 0; x < leftArmFront.getWidth(); x++) {
            for (int y = 0; y < leftArmFront.getHeight(); y++) {
                if (leftArmFront.getPixel(x, y) == Color.TRANSPARENT) {
                    leftArmFront.recycle();
                    return true;
                }
            }
        }
        leftArmFront.recycle();

        Bitmap rightArmFront = Bitmap.createBitmap(bitmap, RightArmSkin.FRONT.getStartX(), RightArmSkin.FRONT.getStartY(),
                RightArmSkin.FRONT.getWidth(), RightArmSkin.FRONT.getHeight());
        for (int x = 0; x < rightArmFront.getWidth(); x++) {
            for (int y = 0; y < rightArmFront.getHeight(); y++) {
                if (rightArmFront.getPixel(x, y) == Color.TRANSPARENT) {
                    rightArmFront.recycle();
                    return true;
                }
            }
        }
        rightArmFront.recycle();

        Bitmap bodyFront = Bitmap.createBitmap(bitmap, BodySkin.FRONT.getStartX(), BodySkin.FRONT.getStartY(),
                BodySkin.FRONT.getWidth(), BodySkin.FRONT.getHeight());
        for (int x = 0; x < bodyFront.getWidth(); x++) {
            for (int y = 0; y < bodyFront.getHeight(); y++) {
                if (bodyFront.getPixel(x, y) == Color.TRANSPARENT) {
                    bodyFront.recycle();
                    return true;
                }
            }
        }
        bodyFront.recycle();

        Bitmap leftLegFront = Bitmap.createBitmap(bitmap, LeftLegSkin.FRONT.getStartX(), LeftLegSkin.FRONT.getStartY(),
                LeftLegSkin.FRONT.getWidth(), LeftLegSkin.FRONT.getHeight());
        for (int x = 0; x < leftLegFront.getWidth(); x++) {
            for (int y = 0; y < leftLegFront.getHeight(); y++) {
                if (leftLegFront.getPixel(x, y) == Color.TRANSPARENT) {
                    leftLegFront.recycle();
                    return true;
                }
            }
        }
        leftLegFront.recycle();

        Bitmap rightLegFront = Bitmap.createBitmap(bitmap, RightLegSkin.FRONT.getStartX(), RightLegSkin.FRONT.getStartY(),
                RightLegSkin.FRONT.getWidth(), RightLegSkin.FRONT.getHeight());
        for (int x = 0; x < rightLegFront.getWidth(); x++) {
            for (int y = 0; y < rightLegFront.getHeight(); y++) {
                if (rightLegFront.getPixel(x, y) == Color.TRANSPARENT) {
                    rightLegFront.recycle();
                    return true;
                }
            }
        }
        rightLegFront.recycle();
        // Reached only when none of the six regions contains a fully transparent pixel.
        return false;
    }

    public LiveData<Bitmap> getSourceSkin() {
        return mSourceSkin;
    }

    public LiveData<Bitmap> getPreviewSkin() {
        return mPreviewSkin;
    }

    public LiveData<Boolean> getCurrentType() {
        return mTypeSkin;
    }

    public LiveData<String> getSHASkin() {
        return mSHASkin;
    }

    public LiveData<SkinStatus> getSkinStatus() {
        return mSkinStatus;
    }

}
