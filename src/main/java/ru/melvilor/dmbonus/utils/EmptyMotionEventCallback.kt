/*
 * Motion event callback whose invoke ignores the event and does nothing.
 */
package ru.melvilor.dmbonus.utils

import android.view.MotionEvent

class EmptyMotionEventCallback: kotlin.Function1<MotionEvent, Unit>{
    override fun invoke(event: MotionEvent) {}
}
