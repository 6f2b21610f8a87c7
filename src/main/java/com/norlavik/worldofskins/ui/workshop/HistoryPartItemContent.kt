/*
 * Renders the history item at a given index as a HistoryPreviewItem whose click passes that item
 * to the selection callback.
 */
package com.norlavik.worldofskins.ui.workshop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel.HistoryItem

private class HistoryPartItemContent(private val items: List<HistoryItem>,
                                     private val onSelect: (HistoryItem) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope,
                        index: Int) {
        // The index must lie within items, otherwise the list lookup throws.
        val item = items[index]
        HistoryPreviewItem(
            item = item,
            onClick = {
                onSelect(item)
            }
        )
    }
}
