/*
 * Handles Yandex interstitial ad events for the workshop view model. On dismissal it runs the
 * caller's close callback, drops the spent ad and requests the next one. Shown, impression and
 * click events do nothing.
 */
package com.norlavik.worldofskins.ios.viewmodels

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class WorkshopViewModelInterstitialListener(
    private val onClosed: () -> Unit,
    private val viewModel: WorkshopViewModel
) : InterstitialAdEventListener {
    override fun onAdShown() {

    }

    override fun onAdDismissed() {
        onClosed.invoke()
        viewModel.yandexInterstitialAd = null
        viewModel.loadInterstitialYandex()

    }

    override fun onAdFailedToShow(error: AdError) {
        // The ad is only dropped here; unlike dismissal, no replacement load is started.
        viewModel.yandexInterstitialAd = null
    }

    override fun onAdImpression(impressionData: ImpressionData?) {

    }

    override fun onAdClicked() {
    }
}
