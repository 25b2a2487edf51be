package ru.melvilor.dmbonus.ui.picturespager

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns a tap on the pictures into a click of the pager, while swipes still scroll it.
 */
class PicturesItemTouchListener(
    context: Context,
    private val listener: View.OnClickListener?,
) : RecyclerView.SimpleOnItemTouchListener() {

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (tapDetector.onTouchEvent(e)) {
            listener?.onClick(rv)
        }
        return false
    }
}
