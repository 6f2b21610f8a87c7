/*
 * Supplies a default AdRequest, built fresh on each call, from an injectable singleton.
 */
package com.norlavik.worldofskins.data.managers

import com.google.android.gms.ads.AdRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsManager @Inject constructor() {

    fun getAds(): AdRequest {
        return AdRequest.Builder().build()
    }
}
