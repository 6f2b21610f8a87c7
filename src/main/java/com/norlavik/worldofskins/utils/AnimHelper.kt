/*
 * View animation helpers: a scale pulse around the view's centre that either loops or runs once,
 * and an icon swap hidden behind a shrink and grow.
 */
package com.norlavik.worldofskins.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton

object AnimHelper {
    /**
     * start true pulses the view between its size and scale, forever; false stops any pulse with
     * one pass to scale.
     */
    fun setScaleAnim(start: Boolean, view: View, duration: Long, scale: Float) {
        // Clearing first makes each call replace whatever animation the view is running, so pulses
        // never stack.
        view.clearAnimation()
        val anim = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = duration
        if (start) {
            anim.repeatCount = Animation.INFINITE
            anim.repeatMode = Animation.REVERSE
        }
        view.startAnimation(anim)
    }

    /**
     * Shrinks the button away, swaps its icon and grows it back.
     */
    fun AnimZoomingMaterialButton(button: MaterialButton, @DrawableRes icon: Int) {
        // The icon changes in the end action, while the button is at zero size; each half takes
        // 150 ms.
        button.animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction {
            button.setIconResource(icon)
            button.animate().scaleX(1f).scaleY(1f).setDuration(150)
        }
    }
}
