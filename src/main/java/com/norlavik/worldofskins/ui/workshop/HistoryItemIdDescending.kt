/*
 * Orders history items by historyId, largest first, by swapping the compared arguments.
 */
package com.norlavik.worldofskins.ui.workshop

import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel.HistoryItem

private val HistoryItemIdDescending = Comparator<HistoryItem> { a, b -> b.historyId.compareTo(a.historyId) }
