/*
 * Small View helpers: running a block once after the next layout pass, switching visibility, and
 * changing margins through typed layout params.
 */
package com.norlavik.worldofskins.data.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

inline fun View.waitForLayout(crossinline f: () -> Unit) {
    // The listener removes itself after its first callback, so f runs only once, after the next
    // global layout.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            f()
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

fun View.visibile() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisibile() {
    visibility = View.INVISIBLE
}

/**
 * A null argument leaves that margin as it is, and nothing changes unless the view's params are
 * MarginLayoutParams.
 */
fun View.margin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
}

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // If the params are not of type T, the block is skipped without an error.
    if (layoutParams is T) block(layoutParams as T)
}
