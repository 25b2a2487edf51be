/*
 * Detects confirmed single taps that no listener handled and replays each one into the view as a
 * synthetic touch pair. onDown reports interest only while isProcessedEvent() is false. The flag
 * is raised through onProcessTouchEvent before the replay and lowered later in a post to the view,
 * so it is still raised while the synthetic events are dispatched.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View

// Необработанный одиночный тап повторно отправляется во view парой ACTION_DOWN/ACTION_UP,
// пока на время повтора событие помечено как обрабатываемое.
internal class IgnoringSwipeGestureListener(
    private val isProcessedEvent: () -> Boolean,
    private val onProcessTouchEvent: (Boolean) -> Unit,
    private val getView: () -> View?,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return !isProcessedEvent()
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // The base SimpleOnGestureListener returns false here, so the replay branch runs on every
        // confirmed tap unless this call is overridden.
        val wasCalled = super.onSingleTapConfirmed(e)
        if (!wasCalled) {
            onProcessTouchEvent(true)
            val downTime = System.currentTimeMillis()
            // Both synthetic events get the same eventTime, so ACTION_DOWN is also stamped 5 ms
            // after downTime. For example, downTime 1000 gives eventTime 1005 for both the down
            // and the up event.
            val eventTime = System.currentTimeMillis() + 5
            val x = e.x
            val y = e.y
            repeatTouchEvent(ACTION_DOWN, downTime, eventTime, x, y)
            repeatTouchEvent(ACTION_UP, downTime, eventTime, x, y)
            // The flag is cleared in a post rather than inline, so it stays raised until the
            // current message, including both synchronous dispatches, has finished.
            getView()?.post {
                onProcessTouchEvent(false)
            }
        }
        return wasCalled
    }

    private fun repeatTouchEvent(eventType: Int, downTime: Long, eventTime: Long, eventX: Float, eventY: Float) {
        // A new event with meta state 0 is obtained for each dispatch, and nothing is sent if
        // getView() returns null.
        getView()?.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime,
                eventTime,
                eventType,
                eventX,
                eventY,
                0
            )
        )
    }
}
