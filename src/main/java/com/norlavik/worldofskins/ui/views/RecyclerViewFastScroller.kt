/*
 * Draws a drag handle and a text bubble inflated from layout ids the caller gives, and keeps the
 * handle in step with a RecyclerView both ways. List scrolls move the handle by scroll proportion,
 * while a drag on the handle maps the finger's height to an adapter position and jumps there.
 * Callers run setViewsToUse, setRecyclerView and setActions, and until setViewsToUse runs, touches
 * fall through to LinearLayout. The dragging flag keeps the two directions from fighting.
 */
package com.norlavik.worldofskins.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.worldofskins.data.extensions.setColorFilterExtra

/**
 * A handle along the right edge that scrolls the list to the position under the finger, with a
 * bubble showing that position's text while dragged.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Callbacks for a drag: the bubble text for a position, plus hooks at the start and end of
     * each drag.
     */
    interface BubbleTextGetter {
        fun getTextToShowInBubble(pos: Int): String
        fun whenActionStart()
        fun whenActionEnd()
    }

    private var bubble: TextView? = null
    private var handle: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var action: BubbleTextGetter? = null
    private var dragging = false

    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    fun setActions(action: BubbleTextGetter) {
        this.action = action
    }

    fun setViewsToUse(layoutId: Int, bubbleId: Int, handleId: Int, color: Int) {
        // Attaches the layout as children of this view, so the ids below are looked up inside it.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        bubble = findViewById<TextView>(bubbleId).apply {
            visibility = View.INVISIBLE
            background?.setColorFilterExtra(color)
        }
        handle = findViewById<ImageView>(handleId).apply { this?.setColorFilter(color) }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
                updateBubbleAndHandlePosition()
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handle = handle ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches on the handle's column start a drag.
                if (event.x < handle.x) return false
                dragging = true
                action?.whenActionStart()
                bubble?.visibility = View.VISIBLE
                scrollTo(event.y)
            }
            MotionEvent.ACTION_MOVE -> scrollTo(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                bubble?.visibility = View.INVISIBLE
                action?.whenActionEnd()
            }
        }
        return true
    }

    private fun scrollTo(y: Float) {
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (count == 0 || height == 0) return
        // The finger's share of the view height picks the item: with height 1000 and 200 items, y
        // 250 gives position 50, and a finger above or below the view clamps to the first or last
        // item. Only a LinearLayoutManager is scrolled; with any other manager the bubble and
        // handle still move but the list stays put.
        val pos = (y / height * count).toInt().coerceIn(0, count - 1)
        (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
        bubble?.text = action?.getTextToShowInBubble(pos)
        setPosition(y)
    }

    /**
     * Puts the handle at the list's scroll proportion; while dragged, the finger places it.
     */
    fun updateBubbleAndHandlePosition() {
        val rv = recyclerView ?: return
        // During a drag the finger places the handle, and the scrolls that drag causes call this
        // method too; without this return the handle would jump to the list's proportion.
        if (dragging) return
        // Scrollable distance is the total range less the visible extent: with range 4000, offset
        // 1000 and a view 800 high, the handle centre goes to 200.
        val range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent()
        setPosition(if (range > 0) height * rv.computeVerticalScrollOffset().toFloat() / range else 0f)
    }

    private fun setPosition(y: Float) {
        val handle = handle ?: return
        // The handle is centred on y and clamped to stay inside the view; a handle taller than the
        // view is pinned at 0.
        handle.y = (y - handle.height / 2).coerceIn(0f, (height - handle.height).coerceAtLeast(0).toFloat())
        // The bubble's bottom edge meets the handle's centre, and the bubble is held at or below
        // the top edge.
        bubble?.let { it.y = (handle.y + handle.height / 2 - it.height).coerceAtLeast(0f) }
    }
}
