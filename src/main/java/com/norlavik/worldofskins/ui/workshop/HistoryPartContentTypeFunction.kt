/*
 * Turns a per-item content-type lambda into an index-based lookup over the given list;
 * out-of-range indexes throw.
 */
package com.norlavik.worldofskins.ui.workshop

private class HistoryPartContentTypeFunction(private val contentType: (Any?) -> Any?,
                                             private val items: List<Any?>): (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])

}
