package com.norlavik.worldofskins.ui.activities

import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.WorkManager
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    private class NavDrawerListener(private val mainActivity: MainActivity) :
        DrawerLayout.DrawerListener {
        override fun onDrawerSlide(
            drawerView: View,
            slideOffset: Float
        ) {
        }

        override fun onDrawerOpened(drawerView: View) {
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
            // Only settling that starts from a not-fully-open drawer refreshes the top time;
            // settling shut from open is skipped.
            if (newState == DrawerLayout.STATE_SETTLING) {
                val drawerLayout =
                    mainActivity.binding.slider.drawerLayout
                if (drawerLayout != null && !drawerLayout.isOpen) {
                    mainActivity.viewModel.generateTimeToUpdateTop()
                }
            }
        }
    }

    private class FullScreenContentCallback(private val mainActivity: MainActivity) :
        AppOpenAdEventListener {
        override fun onAdImpression(impressionData: ImpressionData?) {
        }

        override fun onAdClicked() {
        }

        /**
         * The shown ad keeps the splash in place until it is dismissed.
         */
        override fun onAdShown() {
            mainActivity.blockSplash()
        }

        /**
         * Failure and dismissal both set the flag and show the banner; only dismissal removes the
         * splash.
         */
        override fun onAdFailedToShow(adError: AdError) {
            mainActivity.showOpenAd = true
            mainActivity.showYandexBanner()
        }

        override fun onAdDismissed() {
            mainActivity.dismissSplash()
            mainActivity.showOpenAd = true
            mainActivity.showYandexBanner()
        }
    }

    private suspend fun loadWorkManager() : WorkManager {
        return workManager.get()
    }

    private suspend fun updateDownloadCount(data: Pair<Uri, Int>) {
        // Only IOException is caught and logged, so any other failure still reaches the caller.
        try {
            mainRepository.setSkinData("downloads", java.lang.String.valueOf(data.second), "Community")
        } catch (e: IOException) {
            Log.w("MainActivity", "Failed to update download count", e)
        }
    }
}
