/*
 * Gesture callback taking an event and two direction flags, doing nothing.
 */
package ru.melvilor.dmbonus.utils

import android.view.MotionEvent

class EmptyGestureCallback: kotlin.Function3<MotionEvent, Boolean, Boolean, Unit>{
    override fun invoke(
        event: MotionEvent,
        isHorizontal: Boolean,
        isVertical: Boolean
    ) {}
}
