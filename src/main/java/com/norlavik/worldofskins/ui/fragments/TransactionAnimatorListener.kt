/*
 * Runs a fragment change alongside an animation. When the animation starts, it builds a child
 * transaction that adds a full skin fragment. When the animation ends, it hides the skin render
 * view, resets its scale and commits that transaction. The transaction field carries state between
 * the two callbacks, so onAnimationEnd must come after onAnimationStart.
 */
package com.norlavik.worldofskins.ui.fragments

import android.animation.Animator
import androidx.fragment.app.FragmentTransaction
import com.norlavik.worldofskins.data.extensions.invisibile
import com.norlavik.worldofskins.ui.views.minecraftskinrender.SkinRender

class TransactionAnimatorListener(
    private val fragment: SkinFragment
): Animator.AnimatorListener {

    /**
     * Null until onAnimationStart runs; onAnimationEnd commits whatever was stored here.
     */
    var transaction : FragmentTransaction? = null

    override fun onAnimationStart(animation: Animator) {
        val fragmentManager = fragment.childFragmentManager
        transaction = fragmentManager.beginTransaction()
        transaction!!.add(
            FullSkinFragment.newInstance(
                fragment.checkBitmap(),
                !SkinRender.isSteveSkin(fragment.checkBitmap()!!),
                true
            ), "full_zoom"
        )
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.skinRender.invisibile()

        fragment.binding.skinRender.apply {
            scaleX = 1f
            scaleY = 1f
        }

        transaction!!.commitAllowingStateLoss()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
