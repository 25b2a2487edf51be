/*
 * A ScrollView that does not take touch gestures from its children and declines gestures that
 * start on itself.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class BattlePassScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Returning false keeps the touch stream flowing to the children instead of letting the scroll
     * view take it over.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Returning false on ACTION_DOWN tells Android's dispatcher that this view does not
            // take the gesture. The later events of that gesture are then not delivered here.
            MotionEvent.ACTION_DOWN -> false
            else -> super.onTouchEvent(ev)
        }
    }
}
