/*
 * Turns touches on a RecyclerView into item clicks and long clicks. Every intercepted event goes
 * through one GestureDetector. A tap or long press is mapped to the child view under it, and that
 * child and its adapter position go to the matching listener. Either listener may be null, and
 * then its gesture is ignored.
 */
package com.jalreza.trdog.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item clicks and long clicks of a RecyclerView, told with the item's view and adapter position.
 */
class SimpleClickListener(
    recyclerView: RecyclerView,
    private val onItemClickListener: OnItemClickListener?,
    private val onItemLongClickListener: OnItemLongClickListener?
) : RecyclerView.SimpleOnItemTouchListener() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    /**
     * Built against the RecyclerView's context; a gesture that lands between rows finds no child
     * and reports nothing.
     */
    private val gestureDetector =
        GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap on no child returns false, so that event is not intercepted.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row that is
                // being removed, and the listener gets that value.
                onItemClickListener?.onItemClick(child, recyclerView.getChildAdapterPosition(child))
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                onItemLongClickListener?.onItemLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        })

    /**
     * A true result from the detector intercepts the event, so the child receives a cancel instead
     * of that tap.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }
}
