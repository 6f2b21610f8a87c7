/*
 * Process-wide LiveData channel for ad-display requests: callers push a STATUS and observers of
 * getShowAds react to it. showAds and resetAds use setValue, which must run on the main thread,
 * while showAdsPost uses postValue so it can be called from background threads.
 */
package com.norlavik.worldofskins.data.managers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AdShowManager {

    private static MutableLiveData<STATUS> mShowAds = new MutableLiveData<>();


    public static LiveData<STATUS> getShowAds() {
        return mShowAds;
    }

    public static void showAds(STATUS status){
        mShowAds.setValue(status);
    }

    public static void showAdsPost(STATUS status){
        if (mShowAds!=null)
        mShowAds.postValue(status);
    }
    public static void resetAds() {
        mShowAds.setValue(STATUS.RESET);
    }
    public enum STATUS{
        IMMEDIATELY, STANDARD, RESET
    }

}
