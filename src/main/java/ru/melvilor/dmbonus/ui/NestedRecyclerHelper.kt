package ru.melvilor.dmbonus.ui

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a list nested in another one keep a gesture along its own orientation: once a drag goes
 * more its way than across, the parents are asked not to take the touch.
 */
class NestedRecyclerHelper(private val recycler: RecyclerView) {

    private val touchSlop = ViewConfiguration.get(recycler.context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    fun onDispatchTouchEvent(ev: MotionEvent?) {
        ev ?: return
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                recycler.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                if (dx < touchSlop && dy < touchSlop) return
                val horizontal = recycler.layoutManager?.canScrollHorizontally() == true
                val alongOwnWay = if (horizontal) dx > dy else dy > dx
                recycler.parent?.requestDisallowInterceptTouchEvent(alongOwnWay)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                recycler.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
