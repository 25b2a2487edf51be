/*
 * Wraps a click action so that taps arriving within 400 ms of the last accepted tap are dropped.
 */
package ru.melvilor.dmbonus.ext

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    private val currentClickTime: Long
        get() = SystemClock.elapsedRealtime()

    private val elapsedTime: Long
        get() = currentClickTime - lastClickTime

    override fun onClick(v: View) {
        if (elapsedTime < 400) {
            return
        }
        clickAction(v)
        // The time is read after the action returns, so the 400 ms window starts when a slow
        // action finishes.
        lastClickTime = currentClickTime
    }
}
