/*
 * After each layout pass, this grid layout manager refreshes the fast scroller's bubble and
 * handle, and sets the scroller's visibility from whether the list holds more items than fit on
 * screen.
 */
package com.norlavik.worldofskins.ui.fragments

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SkinsGridLayoutManager(
    spanCount: Int,
    private val fragment: FragmentAllSkins,
    context: Context
): GridLayoutManager(context, spanCount) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisibleItemPosition = findFirstVisibleItemPosition()
        fragment.fragmentBinding.fastScrollerMulti.updateBubbleAndHandlePosition()
        // Visibility is decided only while the first item shows, and an empty list hides the
        // scroller; at other positions it stays as it was.
        if (firstVisibleItemPosition == 0) {
            // With items 0 to 11 visible, 12 fit, so 40 items show the scroller and 12 hide it.
            val visibleItemCount =
                findLastVisibleItemPosition() - firstVisibleItemPosition + 1
            if (fragment.skinsAdapterNew.itemCount > visibleItemCount) {
                fragment.fragmentBinding.fastScrollerMulti.visibility = View.VISIBLE
            } else {
                fragment.fragmentBinding.fastScrollerMulti.visibility = View.GONE
            }
        } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            fragment.fragmentBinding.fastScrollerMulti.visibility = View.GONE
        }
    }

}
