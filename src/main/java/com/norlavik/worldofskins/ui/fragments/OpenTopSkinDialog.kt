/*
 * Shows a non-cancelable floating dialog with a preview image of a skin. When the user confirms,
 * it plays a rewarded ad and then adds a SkinFragment for that skin. The skin id and preview name
 * reach the dialog through the bundle built by newInstance and are read back in onCreate. When
 * checkRus.checkRus is true the ad is the Yandex one held in the activity-scoped MainViewModel;
 * otherwise Appodeal is used, and with no ready ad the skin opens at once.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.appodeal.ads.Appodeal
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.viewmodels.MainViewModel
import com.norlavik.worldofskins.databinding.OpenTopSkinBinding
import com.google.android.gms.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OpenTopSkinDialog @Inject constructor() : Hilt_OpenTopSkinDialog() {

    @Inject
    lateinit var glide: RequestManager

    @Inject
    lateinit var checkRus: CheckRus

    private lateinit var fragmentBinding: OpenTopSkinBinding

    private var rewardedAd: RewardedAd? = null
    var rewardedAdYandex: com.yandex.mobile.ads.rewarded.RewardedAd? = null
    /**
     * Scoped to the activity, so the Yandex ad loaded there is shared with anything else using the
     * same MainViewModel instance.
     */
    val viewModel by viewModels<MainViewModel>({ requireActivity() })

    private var skinId: Long = 0
    private var skinPreview: String = ""

    /**
     * Holds the reward amount from the last Yandex onRewarded call; onAdDismissed reads it and
     * resets it to 0 after every dismissal.
     */
    var rewardedYandex = 0

    companion object {
        @JvmStatic
        fun newInstance(skinId: Long, urlPreview: String): OpenTopSkinDialog {
            val fragment = OpenTopSkinDialog()
            val args = Bundle()
            args.putLong("skin_id", skinId)
            args.putString("url", urlPreview)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments skinId stays 0 and skinPreview stays empty; a bundle lacking "url"
        // yields "Unknown" instead.
        arguments?.apply {
            skinId = getLong("skin_id")
            skinPreview = getString("url") ?: "Unknown"
        }
        setStyle(STYLE_NO_TITLE, R.style.FloatingDialog)
        // Back presses and outside taps don't close the dialog, so it ends only through the
        // negative button or openSkin.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OpenTopSkinBinding.inflate(inflater)

        fragmentBinding = binding

        // Only requests a Yandex ad; the loaded ad arrives later through the LiveData observer set
        // up below.
        loadRewardedAd()

        binding.openTopSkinNegative.setOnClickListener { dismiss() }
        binding.openTopSkinPositive.setOnClickListener {
            // If no Yandex ad has arrived yet, the skin opens without any ad.
            if (checkRus.checkRus) {
                if (rewardedAdYandex != null) {
                    rewardedAdYandex?.show(requireActivity())
                } else openSkin()
            } else {
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    Appodeal.show(requireActivity(), Appodeal.REWARDED_VIDEO)
                    // Only onRewardedVideoFinished acts, and the isAdded check keeps openSkin,
                    // which needs requireActivity, from running after the dialog is gone.
                    Appodeal.setRewardedVideoCallbacks(object :
                        com.appodeal.ads.RewardedVideoCallbacks {
                        override fun onRewardedVideoLoaded(isPrecache: Boolean) {}
                        override fun onRewardedVideoFailedToLoad() {}
                        override fun onRewardedVideoShown() {}
                        override fun onRewardedVideoShowFailed() {}
                        override fun onRewardedVideoFinished(amount: Double, name: String) {
                            if (isAdded) {
                                openSkin()
                            }
                        }
                        override fun onRewardedVideoClosed(finished: Boolean) {}
                        override fun onRewardedVideoExpired() {}
                        override fun onRewardedVideoClicked() {}
                    })
                } else openSkin()
            }
        }

        // Disk and memory caching are both off, so the preview is fetched again each time the
        // dialog opens.
        glide.load("https://www.worldofskins.org/community/Preview/$skinPreview")
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .into(binding.openTopSkinImage)

        // The observer is bound to the fragment's own lifecycle. Each emitted ad gets a fresh
        // event listener, and a null emission clears the reference, so the positive button falls
        // back to opening the skin directly.
        viewModel.getRewardedYandexAdTop().observe(this) {
            rewardedAdYandex = it
            it?.setAdEventListener(object : com.yandex.mobile.ads.rewarded.RewardedAdEventListener {
                override fun onAdShown() {}

                override fun onAdFailedToShow(adError: AdError) {}

                override fun onAdDismissed() {
                    // The shown ad is cleared from the view model first so it is not shown twice.
                    // If rewardedYandex is 1, the listener is detached, the ad dropped and the
                    // skin opened. If it is 0, for example when the ad was closed early, a new ad
                    // is loaded for the next tap.
                    viewModel.clearRewardedYandexAdTopSkin()
                    if (rewardedYandex == 1) {
                        rewardedAdYandex?.setAdEventListener(null)
                        rewardedAdYandex = null
                        openSkin()
                    } else {
                        viewModel.loadRewardedYandexAdTopExtra(requireActivity())
                    }
                    rewardedYandex = 0
                }

                override fun onAdClicked() {}

                override fun onAdImpression(impressionData: ImpressionData?) {}

                override fun onRewarded(reward: Reward) {
                    rewardedYandex = reward.amount
                }

            })
        }

        return binding.root
    }

    /**
     * Adds the skin screen tagged "skin_preview" with the label "ID: <skinId>". The state-loss
     * variants let it run from ad callbacks even after the activity saved its state.
     */
    fun openSkin() {
        requireActivity().supportFragmentManager.beginTransaction()
            .apply {
                add(
                    SkinFragment.newInstance(skinId, -1, "ID: $skinId", false, skinPreview),
                    "skin_preview"
                )
            }.commitAllowingStateLoss()
        dismissAllowingStateLoss()
    }

    private fun loadRewardedAd() {
        if (checkRus.checkRus) viewModel.loadRewardedYandexAdTopExtra(requireActivity())
    }

    /**
     * Queues a new Yandex ad request before the default cancel handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        loadRewardedAd()
        super.onCancel(dialog)
    }
}
