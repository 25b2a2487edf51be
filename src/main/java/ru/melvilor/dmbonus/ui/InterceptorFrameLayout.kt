/*
 * Keeps a touch gesture inside this layout. On finger down it asks its ancestors not to intercept
 * touches, and on up, cancel or outside it lets them intercept again.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptorFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            android.view.MotionEvent.ACTION_DOWN -> requestDisallowInterceptTouchEvent(true)
            android.view.MotionEvent.ACTION_UP,
            android.view.MotionEvent.ACTION_CANCEL,
            android.view.MotionEvent.ACTION_OUTSIDE -> requestDisallowInterceptTouchEvent(false)
        }
        // Normal FrameLayout dispatch still runs for every event, so children get touches as
        // usual.
        return super.dispatchTouchEvent(ev)
    }
}
