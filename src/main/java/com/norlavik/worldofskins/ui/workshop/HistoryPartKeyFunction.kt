/*
 * Maps a list index to a key by applying the key lambda to that item.
 */
package com.norlavik.worldofskins.ui.workshop

private class HistoryPartKeyFunction(private val key: (Any?) -> Any,
                                     private val items: List<Any?>) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
