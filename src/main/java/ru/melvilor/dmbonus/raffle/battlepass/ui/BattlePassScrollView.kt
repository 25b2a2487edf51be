package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

internal class BattlePassScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs, 0) {

    /**
     * Never intercepts, so child views always get touches first and this view never takes a drag
     * away from them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    // A touch gesture never starts here, so the user cannot scroll this view by hand.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> false
            else -> super.onTouchEvent(event)
        }
    }
}
