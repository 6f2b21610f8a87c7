/*
 * Binds one history item to a selection callback as a no-argument function that passes that item
 * when called.
 */
package com.norlavik.worldofskins.ui.workshop

import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel.HistoryItem

private class HistoryItemSelectAction(private val onSelect: (HistoryItem) -> Unit,
                                      private val item: HistoryItem) :
    () -> Unit {

    override fun invoke() {
        onSelect(item)
    }

}
