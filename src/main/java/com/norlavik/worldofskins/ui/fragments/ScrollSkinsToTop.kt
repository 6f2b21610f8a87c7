/*
 * After a short delay, scrolls the skins grid to its first item, shows and records all current new
 * skins as seen, and expands the app bar.
 */
package com.norlavik.worldofskins.ui.fragments

import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.delay

suspend fun FragmentAllSkins.scrollSkinsToTop() {
    delay(100)
    val lm = fragmentBinding.rvSkinList.layoutManager
    (lm as GridLayoutManager)
        .scrollToPositionWithOffset(0, 0)
    // Setting the full count lets the listener's later take() pass every new skin to the adapter.
    viewModel.realVisibleNewSkins = mainViewModel.newSkins.size
    skinsAdapter.updateDataExtra(mainViewModel.newSkins)
    mainViewModel.run {
        newSkinsNotification.clear()
        newSkinsNotification.addAll(newSkins)
    }
    fragmentBinding.fragmentContainerAppBar.setExpanded(true)
}
