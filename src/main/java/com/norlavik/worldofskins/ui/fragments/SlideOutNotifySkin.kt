/*
 * Hides the new-skin banner of FragmentAllSkins after it has been shown. The suspend call waits,
 * slides the banner out to the right and hides it. After a pause it clears mShowNotifySkin and
 * passes mainViewModel.newSkins to notifyNewSkin for the next one. It must run inside a coroutine,
 * and cancelling that coroutine during the wait leaves the banner on screen.
 */
package com.norlavik.worldofskins.ui.fragments

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.lifecycle.lifecycleScope

import com.norlavik.worldofskins.data.extensions.gone

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun FragmentAllSkins.slideOutNotifySkin() {
    // The banner stays on screen for seven seconds before it slides out.
    delay(7000L)
    // Moves the banner one parent width to the right while its vertical position stays fixed.
    val animation: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 1.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f
    )
    animation.duration = 300
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // A view animation moves only the drawing, not the view itself, so without hiding it
            // here the banner would reappear in its old place when the animation ends.
            fragmentBinding.containerNotifyNewSkin.gone()
            // Show the next pending notification after a short pause
            lifecycleScope.launch {
                delay(500L)
                // The flag is cleared before notifyNewSkin runs, so that call sees no notification
                // as showing.
                mShowNotifySkin = false
                notifyNewSkin(mainViewModel.newSkins)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
    // With an accelerating curve the slide starts slowly and leaves fast within its 300 ms.
    animation.interpolator = AccelerateInterpolator()
    fragmentBinding.containerNotifyNewSkin.startAnimation(animation)
}
