/*
 * Scales and shifts ViewPager2 pages by their scroll position: pages to the right shrink to 0.8
 * and slide, and pages left of centre show at full size. Positions at or below -1, or at 2 and
 * beyond, keep their last transform.
 */
package com.norlavik.worldofskins.utils

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class SliderTransformer(
    private val offscreenPageLimit: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        if (position > -1 && position < 0) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
        } else if (position >= 0 && position < 0.5f) {
            // At 0.25 the scale is 0.9 and the shift 0.2 width, ending at 0.8 and 0.4 width at
            // 0.5.
            view.scaleY = 1 - (0.2f * (position)) / 0.5f
            view.scaleX = view.scaleY
            view.translationX = view.width * 0.4f - view.width * 0.4f * (0.5f - position) / 0.5f
        } else if (position >= 0.5f && position < 1f) {
            view.scaleY = 0.8f
            view.scaleX = 0.8f
            // This joins the 0.4 width at 0.5 to the -0.1 width used from 1 on.
            view.translationX = view.width * (0.9f - position)
        } else if (position >= 1 && position < 2) {
            view.scaleY = 0.8f
            view.scaleX = 0.8f
            view.translationX = -view.width * 0.1f
        }
    }
}
