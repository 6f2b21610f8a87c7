/*
 * Runs once after the view lays out, then either sets up new skins or shows the new-skin
 * notification if enabled and not yet shown, and fills the adapter.
 */
package com.norlavik.worldofskins.ui.fragments

import android.view.View
import android.view.ViewTreeObserver

import kotlin.collections.take
import kotlin.ranges.coerceAtLeast

class WaitForLayoutListener(
    private val view: View,
    private val fragment: FragmentAllSkins,
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.checkIfNeedNotifyNewSkins()) {
            fragment.setupNewSkins()
        } else {
            if (fragment.preferencesRepository.getNotifySkins()) {
                if (!fragment.mShowNotifySkin) {
                    fragment.notifyNewSkin(fragment.mainViewModel.newSkins)
                }
            }
            if (fragment.mainViewModel.newSkins.isNotEmpty()) {
                // Passes only the first realVisibleNewSkins items; a negative count is clamped to
                // zero, giving an empty list.
                fragment.skinsAdapter.updateDataExtra(fragment.mainViewModel.newSkins.take(fragment.viewModel.realVisibleNewSkins.coerceAtLeast(0)))
            }
        }
        // Removing itself keeps later layout passes from running this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
