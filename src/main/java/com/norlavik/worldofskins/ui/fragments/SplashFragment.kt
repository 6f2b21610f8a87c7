/*
 * Shows a full-screen, non-cancelable splash dialog with three pulsing loading dots, and dismisses
 * it when a one-second countdown coroutine runs out. onCreateView picks one countdown loop based
 * on checkRus.checkRus, then starts the dot animation chain. The loops share countTimeHide,
 * blockDismiss and needDelayAfterAge. They pause while blockDismiss is set or while
 * preferencesRepository.getShowAge() returns true, and some branches show an Appodeal interstitial
 * as soon as one is loaded. dismissWhenShowingOpenAd cancels jobAnimate, so it must only be called
 * after onCreateView has assigned that job.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.appodeal.ads.Appodeal
import com.appodeal.ads.Appodeal.INTERSTITIAL
import com.norlavik.worldofskins.R
import com.norlavik.worldofskins.data.managers.CheckRus
import com.norlavik.worldofskins.data.managers.PreferencesRepository
import com.norlavik.worldofskins.databinding.SplashLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    @Inject lateinit var preferencesRepository: PreferencesRepository
    @Inject lateinit var checkRus: CheckRus

    /**
     * Only blockDismiss() sets this and nothing here clears it, so once true the loops stop
     * counting and never dismiss on their own.
     */
    private var blockDismiss = false
    /**
     * Set while the age screen is pending; setAnimateToHide2 uses it to restart the countdown at 4
     * once that screen clears.
     */
    private var needDelayAfterAge = false

    private var fragmentBinding: SplashLoadingBinding? = null
    /**
     * The first tick comes 1 s after launch and drops this to 4; ticks then give 3, 2, 1, 0, -1,
     * so setAnimateToHide1 dismisses about 6 s after launch.
     */
    private var countTimeHide = 5
    private lateinit var jobAnimate: Job
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    private var animator3: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog builds the dialog;
        // non-cancelable means back presses and outside touches do not close it.
        setStyle(STYLE_NO_TITLE, R.style.SplashFragmentTheme)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Stretches the dialog window to fill the screen, so the splash covers the activity.
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = SplashLoadingBinding.inflate(inflater)
        // Only the chosen loop is launched; the other loops never start from here.
        if (checkRus.checkRus) {
            setAnimateToHide1()
        } else {
            setAnimateToHide2()
        }
        // This must run after the binding is inflated, because the animators target its dot views.
        animateLoad()
        return fragmentBinding!!.root
    }

    override fun onDestroyView() {
        fragmentBinding = null
        super.onDestroyView()
    }

     fun dismissWhenShowingOpenAd() {
         // Cancelling first stops the countdown from calling dismiss again; allowing state loss
         // lets this work even after the activity saved its state.
         jobAnimate.cancel()
         dismissAllowingStateLoss()
    }

    fun blockDismiss(){
        blockDismiss = true
    }
    private fun setAnimateToHide3() {
        jobAnimate = lifecycleScope.launch {
            if (!isAdded) return@launch
            delay(1000L)
            while (true) {
                --countTimeHide
                // This loop ignores blockDismiss and the age screen; any loaded interstitial is
                // shown immediately and the splash is closed.
                if (Appodeal.isLoaded(INTERSTITIAL)) {
                    Appodeal.show(requireActivity(), INTERSTITIAL)
                    jobAnimate.cancel()
                    dismissAllowingStateLoss()
                }
                if (countTimeHide < 0) {
                    jobAnimate.cancel()
                    dismissAllowingStateLoss()
                }
                if (!isAdded) break
                delay(1000L)
            }
        }
    }

    // CHECK RU
    private fun setAnimateToHide1() {
        jobAnimate = lifecycleScope.launch {
            // The job can start after the fragment is detached; in that case it exits without
            // ticking.
            if (!isAdded) return@launch
            delay(1000L)
            while (true) {
                if (!blockDismiss) {
                    if (--countTimeHide < 0) {
                        // Cancelling its own job does not stop this pass: the dismiss below still
                        // runs, and the loop ends at the next delay.
                        jobAnimate.cancel()
                        dismissAllowingStateLoss()
                    }
                }
                // Dismissal detaches the fragment, so this also ends the loop.
                if (!isAdded) break
                delay(1000L)
            }
        }
    }

    private fun setAnimateToHide() {
        jobAnimate = lifecycleScope.launch {
            if (!isAdded) return@launch
            delay(1000L)
            while (true) {
                if (!blockDismiss) {
                    --countTimeHide
                    // While the age screen is pending, the countdown freezes and only the flag is
                    // recorded.
                    if (!preferencesRepository.getShowAge()) {

                        if (Appodeal.isLoaded(INTERSTITIAL)) {
                            Appodeal.show(requireActivity(), INTERSTITIAL)
                            delay(500)
                            jobAnimate.cancel()
                            dismissAllowingStateLoss()
                        }

                        if (countTimeHide < 0) {
                            // After the age screen, this waits another 3 s and tries the
                            // interstitial once more before closing.
                            if (needDelayAfterAge) {
                                delay(3000)
                                if (Appodeal.isLoaded(INTERSTITIAL)) {
                                    Appodeal.show(requireActivity(), INTERSTITIAL)
                                    delay(500)
                                }
                            }
                            // blockDismiss is checked again because it may have been set during
                            // the delays above.
                            if (!blockDismiss) {
                                jobAnimate.cancel()
                                dismissAllowingStateLoss()
                            }
                        }

                    } else needDelayAfterAge = true
                }
                if (!isAdded) break
                delay(1000L)
            }
        }
    }

    // NON CHECK RU
    private fun setAnimateToHide2() {
        jobAnimate = lifecycleScope.launch {
            if (!isAdded) return@launch
            delay(1000L)
            while (true) {
                if (!blockDismiss) {
                    if (!preferencesRepository.getShowAge()) {
                        --countTimeHide
                        // if after age dialog
                        if (needDelayAfterAge) {
                            needDelayAfterAge = false
                            countTimeHide = 4
                        }

                        if (Appodeal.isLoaded(INTERSTITIAL)) {
                            Appodeal.show(requireActivity(), INTERSTITIAL)
                            // Waits half a second after requesting the interstitial before
                            // cancelling and dismissing.
                            delay(500)
                            jobAnimate.cancel()
                            dismissAllowingStateLoss()
                        }

                        if (countTimeHide < 0) {
                            jobAnimate.cancel()
                            dismissAllowingStateLoss()
                        }
                    } else needDelayAfterAge = true
                }
                if (!isAdded) break
                delay(1000L)
            }
        }
    }

    private fun animateLoad() {
        // Each dot shrinks from 1.5× to normal size. All three animators share these two holders.
        val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f)
        val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f)

        animator1 =
            ObjectAnimator.ofPropertyValuesHolder(fragmentBinding?.addNewCommunityLoad1, scaleDownX, scaleDownY)
        animator2 =
            ObjectAnimator.ofPropertyValuesHolder(fragmentBinding?.addNewCommunityLoad2, scaleDownX, scaleDownY)
        animator3 =
            ObjectAnimator.ofPropertyValuesHolder(fragmentBinding?.addNewCommunityLoad3, scaleDownX, scaleDownY)

        animator1?.duration = 200
        // The three 200 ms animations start each other in a ring (1→2→3→1), giving a 600 ms cycle
        // that repeats until the fragment is detached.
        animator1?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Once the dialog is dismissed, isAdded is false and the ring stops at the next
                // animation end.
                if (!isAdded) return
                    if (animator2 != null) animator2?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator2?.duration = 200
        animator2?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!isAdded) return
                    if (animator3 != null) animator3?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator3?.duration = 200
        animator3?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!isAdded) return
                    if (animator1 != null) animator1?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Starting the first animator starts the whole ring.
        if (animator1 != null) animator1?.start()
    }
}
