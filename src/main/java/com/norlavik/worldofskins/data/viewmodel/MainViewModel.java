/*
 * Backs the skin detail screen. It fetches a skin's info record, downloads the skin image and
 * derives a head avatar from it, reads the community skin count, sends like and download
 * increments, and loads two native ads, each published as LiveData. getDataMain, initMain and
 * getCountCommunitySkins create the info, bitmap and count holders lazily, and the matching
 * reconnect and refresh methods return early until that has happened, so the init methods must be
 * called first. clearData drops these holders, stops pending work and destroys loaded ads, after
 * which the init methods start fresh. Successful like and download replies edit the cached info
 * record in place, so observers see new counts without a refetch.
 */
package com.norlavik.worldofskins.data.viewmodel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.data.dto.SkinsInfoData;
import com.norlavik.worldofskins.data.managers.PreferencesManager;
import com.norlavik.worldofskins.data.managers.TypesManager;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;
import com.norlavik.worldofskins.data.network.ServerResponse;
import com.norlavik.worldofskins.data.recivers.ApplicationSelectorReceiver;
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender;
import com.norlavik.worldofskins.utils.MyConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends ViewModel {
    public static final String UPDATE_DOWNLOADS = "downloads";
    private static final String UPDATE_LIKE = "likes";
    private static final String GET_ALL_DATA_FROM_SKIN_NEW = "get_new";
    private static final String GET_COUNT_SOURCES = "count_max_skins";
    public static final long LIMIT_TOP_ITEMS = 100;

    /**
     * Null until getDataMain runs and again after clearData; callbacks check it before posting so
     * a late reply after a reset is dropped.
     */
    private MutableLiveData<SkinsInfoData> mSkinInfo;


    /**
     * Both bitmap holders are created together by initMain and nulled together by clearData;
     * initReconnect compares its captured holders against these fields to discard a download that
     * was started before a reset.
     */
    private MutableLiveData<Bitmap> mMainBitmap;
    private MutableLiveData<Bitmap> mAvatarBitmap;
    private MutableLiveData<Integer> mCommunitySkinsCount;

    /**
     * The ad and update holders are final and never replaced, so observers stay attached across
     * clearData; only their values are cleared.
     */
    private final MutableLiveData<NativeAd> mNativeAd = new MutableLiveData<>();
    private final MutableLiveData<NativeAd> mNativeAdInstall = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Integer>> mUpdateItem = new MutableLiveData<>();

    /**
     * Keeps a second ad request from starting while one is pending or after one has loaded;
     * clearData resets both flags.
     */
    private boolean isLoadingNative = false;
    private boolean isLoadingNativeInstall = false;

    //Threading to download data from server
    private ExecutorService executor;

    /**
     * Holds the latest info request so clearData can cancel it; each getDataReconnect call
     * overwrites it.
     */
    private Call<SkinsInfoData> call;

    /**
     * The holders are nulled first, so a late getDataReconnect callback finds mSkinInfo null and
     * posts nothing, and a running image download fails its identity check. shutdown lets a
     * running task finish but accepts no new ones.
     */
    public void clearData() {
        mMainBitmap = null;
        mAvatarBitmap = null;
        mSkinInfo = null;

        if (executor != null)
            executor.shutdown();
        if (call != null) {
            call.cancel();
        }
        // Each loaded ad is destroyed before its holder is cleared, and resetting the flag lets
        // the next load call request a fresh ad; setValue here requires the main thread.
        if (mNativeAd.getValue() != null) mNativeAd.getValue().destroy();
        isLoadingNative = false;
        mNativeAd.setValue(null);

        if (mNativeAdInstall.getValue() != null) mNativeAdInstall.getValue().destroy();
        isLoadingNativeInstall = false;
        mNativeAdInstall.setValue(null);

        ApplicationSelectorReceiver.resetDownloadCount();
    }

    public void setUpdateItem(Pair<Integer, Integer> update) {
        mUpdateItem.setValue(update);
    }

    /**
     * Resets the pair only when one is set, so observers get no extra null notification.
     */
    public void clearUpdateItem() {
        if (mUpdateItem.getValue() != null)
            mUpdateItem.setValue(null);
    }

    /**
     * Counts are stored as strings, so the value is parsed, incremented and written back, e.g.
     * "41" becomes "42"; the same record is set again to notify observers. Nothing happens before
     * a record has loaded.
     */
    public void increaseDownloads() {
        if (mSkinInfo != null && mSkinInfo.getValue() != null) {
            SkinsInfoData data = mSkinInfo.getValue();
            data.downloads = String.valueOf(Integer.parseInt(data.downloads) + 1);
            mSkinInfo.setValue(data);
        }
    }

    /**
     * Called only from setLikes after the server replies 200.
     */
    private void increaseLikes() {
        if (mSkinInfo != null && mSkinInfo.getValue() != null) {
            SkinsInfoData data = mSkinInfo.getValue();
            data.likes = String.valueOf(Integer.parseInt(data.likes) + 1);
            mSkinInfo.setValue(data);
        }
    }

    /**
     * changeName and changeDesc edit only the cached record; they send nothing to the server.
     */
    public void changeName(String name) {
        if (mSkinInfo != null && mSkinInfo.getValue() != null) {
            SkinsInfoData data = mSkinInfo.getValue();
            data.author = name;
            mSkinInfo.setValue(data);
        }
    }

    public void changeDesc(String desc) {
        if (mSkinInfo != null && mSkinInfo.getValue() != null) {
            SkinsInfoData data = mSkinInfo.getValue();
            data.comment = desc;
            mSkinInfo.setValue(data);
        }
    }

    /**
     * On success the ad goes into mNativeAd and the flag stays set, so further calls do nothing
     * until clearData. On failure, after a 2000 ms delay, the flag is cleared and null is posted,
     * so observers see the failure and a later call can try again.
     */
    public void loadNativeAd(Activity activity) {
        if (!isLoadingNative) {
            isLoadingNative = true;
            AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
                    .forNativeAd(nativeAd -> mNativeAd.setValue(nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The delay runs on the looper of the thread that delivered the
                            // failure callback.
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isLoadingNative = false;
                                    mNativeAd.postValue(null);
                                }
                            }, 2000);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                            .build())
                    .build();

            adLoader.loadAd(MyConfig.getAds(activity));
        }
    }

    /**
     * Same flow as loadNativeAd, for the second ad slot; a failed load posts null to
     * mNativeAdInstall after 2 seconds.
     */
    public void loadNativeAdInstall(Activity activity) {
        if (!isLoadingNativeInstall) {
            isLoadingNativeInstall = true;
            AdLoader adLoader = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_INSTALL_UNIT_ID")
                    .forNativeAd(nativeAd -> {
                        mNativeAdInstall.setValue(nativeAd);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mNativeAdInstall.postValue(null);
                                }
                            }, 2000); //error to load just wait 2 sec
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_BOTTOM_RIGHT)
                            .build())
                    .build();

            adLoader.loadAd(MyConfig.getAds(activity));
        }
    }

    /**
     * A like is sent at most once per id and type, based on PreferencesManager's record. The like
     * is recorded locally right after the request is queued, before any reply, so a quick repeat
     * call is blocked. A non-200 reply or a network failure removes that record again, and a 200
     * reply also raises the cached like count. A reply without a body leaves the local record in
     * place.
     */
    public void setLikes(final int id, final int type) {
        if (!PreferencesManager.getInstance().checkLikeForServer(id, type)) {
            Api api = ApiClient.getApiClient().create(Api.class);
            api.setData(UPDATE_LIKE, String.valueOf(id), TypesManager.getInstance().getDatabaseByType(type))
                    .enqueue(new Callback<ServerResponse>() {
                        @Override
                        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                            if (response.body() != null) {
                                int numberResult = Integer.parseInt(response.body().getResponse());
                                if (numberResult == 200) {
                                    increaseLikes();
                                } else {
                                    //here we cancel like cuz of errors
                                    PreferencesManager.getInstance().cancelLikesForServer(id, type);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ServerResponse> call, Throwable t) {
                            PreferencesManager.getInstance().cancelLikesForServer(id, type);
                        }
                    });
            PreferencesManager.getInstance().setLike(id, type);
        }
    }

    /**
     * No local guard here: every call sends a request, failures are ignored, and only a 200 reply
     * raises the cached download count.
     */
    public void setDownloads(final int id, final int type) {
        Api api = ApiClient.getApiClient().create(Api.class);
        api.setData(UPDATE_DOWNLOADS, String.valueOf(id), TypesManager.getInstance().getDatabaseByType(type))
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                        if (response.body() != null) {
                            int numberResult = Integer.parseInt(response.body().getResponse());
                            if (numberResult == 200) {
                                increaseDownloads();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Only the first call after creation or clearData starts a fetch; later calls, such as after a
     * configuration change, reuse the cached holder.
     */
    public void getDataMain(int id, int type) {
        if (mSkinInfo == null) {
            mSkinInfo = new MutableLiveData<>();
            getDataReconnect(id, type);
        }
    }

    /**
     * Refetches into the existing holder, e.g. for a retry after an error; does nothing before
     * getDataMain or after clearData.
     */
    public void getDataReconnect(int id, int type) {
        if (mSkinInfo == null)
            return;
        Api api = ApiClient.getApiClient().create(Api.class);
        call = api.getData(GET_ALL_DATA_FROM_SKIN_NEW, String.valueOf(id), TypesManager.getInstance().getDatabaseByType(type));
        call.enqueue(new Callback<SkinsInfoData>() {
            @Override
            public void onResponse(Call<SkinsInfoData> call, Response<SkinsInfoData> response) {
                // A body whose id is null posts nothing and keeps the previous value, while a
                // missing body or a failure posts null, which observers can treat as an error.
                if (response.body() != null) {
                    if (response.body().id != null) {
                        if (mSkinInfo != null)
                            mSkinInfo.postValue(response.body());
                    }
                } else {
                    if (mSkinInfo != null)
                        mSkinInfo.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SkinsInfoData> call, Throwable t) {
                if (mSkinInfo != null)
                    mSkinInfo.postValue(null);
                Log.e("Response getData Error", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Both holders are created only when both are null, and the download starts only then.
     */
    public void initMain(String url, int type) {
        if (mMainBitmap == null && mAvatarBitmap == null) {
            mMainBitmap = new MutableLiveData<>();
            mAvatarBitmap = new MutableLiveData<>();
            initReconnect(url, type);
        }
    }

    public void getCountCommunitySkins() {
        if (mCommunitySkinsCount == null) {
            mCommunitySkinsCount = new MutableLiveData<>();
            refreshCountHdSkin();
        }
    }

    /**
     * Posts null but keeps the holder, so refreshCountHdSkin can fill it again.
     */
    public void clearCountCommunitySkins(){
        if(mCommunitySkinsCount != null){
            mCommunitySkinsCount.postValue(null);
        }
    }

    public void refreshCountHdSkin() {
        if (mCommunitySkinsCount == null)
            return;
        Api api = ApiClient.getApiClient().create(Api.class);
        // The reply string is converted with Integer.valueOf; a missing body or a failure posts
        // null.
        api.getCountSkins(GET_COUNT_SOURCES, "community")
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                        if (response.body() != null) {
                            mCommunitySkinsCount.postValue(Integer.valueOf(response.body().getResponse()));
                        } else {
                            mCommunitySkinsCount.postValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                        Log.e("getCountSkin Error", String.valueOf(t.getMessage()));
                        mCommunitySkinsCount.postValue(null);
                    }
                });
    }

    /**
     * The holders are captured now so the background task can later tell whether they were
     * replaced. The image URL is the type's base URL plus url plus ".png".
     */
    public void initReconnect(String url, int type) {
        if (mMainBitmap == null || mAvatarBitmap == null)
            return;

        final MutableLiveData<Bitmap> mainHolder = mMainBitmap;
        final MutableLiveData<Bitmap> avatarHolder = mAvatarBitmap;
        // Each call creates a new executor and overwrites the field, so clearData shuts down only
        // the most recent one.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            public void run() {
                HttpURLConnection connection;
                try {
                    connection = (HttpURLConnection) new URL(TypesManager.getInstance().getUrlBitmapByType(type) + url + ".png").openConnection();
                    connection.connect();

                    int serverCode = connection.getResponseCode();
                    Bitmap bitmap = BitmapFactory
                            .decodeStream(connection.getInputStream());

                    if (bitmap != null) {
                        // Old-format skins are converted and then passed through checkSameParts,
                        // so the main bitmap and the avatar come from the same normalized image.
                        if (SkinRender.isOldSkin(bitmap))
                            bitmap = SkinRender.convertSkin(bitmap);

                        bitmap = SkinRender.checkSameParts(bitmap);

                        // If clearData or initMain replaced the holders while the download ran,
                        // nothing is posted.
                        if (mainHolder == mMainBitmap) {
                            mainHolder.postValue(bitmap);
                            // The main bitmap is posted first; the avatar is the front of the head
                            // rendered from that normalized skin.
                            bitmap = SkinRender.renderFrontHead(bitmap);
                            avatarHolder.postValue(bitmap);
                        }
                    } else {
                        if (mainHolder == mMainBitmap)
                            mainHolder.postValue(null);
                    }

                    // A 404 ends with null in the main holder even if something was posted above.
                    if (serverCode == 404) {
                        if (mainHolder == mMainBitmap) {
                            mainHolder.postValue(null);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (mainHolder == mMainBitmap)
                        mainHolder.postValue(null);
                }
            }
        });
    }

    /**
     * Returns null until initMain has run and after clearData; getCommunitySkins and getData
     * likewise return null before their init calls.
     */
    public LiveData<Bitmap> getMainBitmap() {
        return mMainBitmap;
    }

    public LiveData<Integer> getCommunitySkins() {
        return mCommunitySkinsCount;
    }

    public LiveData<Bitmap> getAvatarBitmap() {
        return mAvatarBitmap;
    }

    public LiveData<SkinsInfoData> getData() {
        return mSkinInfo;
    }

    public LiveData<NativeAd> getNativeAd() {
        return mNativeAd;
    }

    public LiveData<NativeAd> getNativeAdInstall() {
        return mNativeAdInstall;
    }

    public LiveData<Pair<Integer, Integer>> getUpdateItem() {
        return mUpdateItem;
    }
}
