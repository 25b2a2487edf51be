/*
 * Logs screen timing events at the first frame drawn after a state change. trackStatus first
 * checks on the calling thread that a measurement is pending. It then defers the work through
 * whenDrawn, which attaches a one-shot DrawOnceListener. A LOADING status finishes and clears
 * ttid, and a READY status does the same for ttfd, each logging the time since screenStartTime. A
 * CANCEL status resets all measurements. The TriggerCommunicationFragment helpers only log
 * durations since screenCreateTime.
 */
package ru.melvilor.dmbonus.basepresentation.apm

import android.os.SystemClock
import android.util.Log
import android.view.View
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment

private const val APM_SCREEN_TAG = "APM_SCREEN"

/** A screen of another base keeps no APM timers, so nothing is recorded for it. */
fun androidx.fragment.app.Fragment.trackStatus(view: View?, status: LoadStatus) {
    (this as? BaseScreenFragment)?.trackStatus(view, status)
}

fun BaseScreenFragment.trackStatus(view: View?, status: LoadStatus) {
    view ?: return

    // This pre-check avoids attaching a draw listener when there is nothing to finish. CANCEL
    // needs only an active measurement, not a pending transaction.
    val measureExist = when(status) {
        LoadStatus.READY -> measuring && screenMeasure.get().ttfd != null
        LoadStatus.LOADING -> measuring && screenMeasure.get().ttid != null
        LoadStatus.CANCEL -> measuring
        else -> false
    }

    if (!measureExist) {
        return
    }
    // measuring is checked again inside the callback because it can change before the frame is
    // drawn.
    view.whenDrawn {
        when (status) {
            LoadStatus.READY -> {
                if (measuring) {
                    val screenStartTime = screenStartTime
                    // For example, a screen started at 1000 ms and drawn at 1450 ms logs 450.
                    val duration = SystemClock.elapsedRealtime() - screenStartTime
                    Log.d(APM_SCREEN_TAG, "screen = $screenName, eventName = TTFD, duration = $duration")
                    screenMeasure.get().also {
                        it.ttfd?.finish()
                        // The transaction is cleared, so a repeated READY fails the pre-check and
                        // is skipped.
                        it.ttfd = null
                    }
                }
            }
            LoadStatus.LOADING -> {
                if (measuring) {
                    val screenStartTime = screenStartTime
                    val duration = SystemClock.elapsedRealtime() - screenStartTime
                    Log.d(APM_SCREEN_TAG, "screen = $screenName, eventName = TTID, duration = $duration")
                    screenMeasure.get().also {
                        it.ttid?.finish()
                        it.ttid = null
                    }
                }
            }
            LoadStatus.CANCEL -> {
                resetMeasurements()
            }
            else -> {}
        }
    }
}

fun TriggerCommunicationFragment.trackFirstFrame(view: View) {
    // Zero means no creation time, so no listener is attached. The value is read again at draw
    // time because it may have changed.
    if (screenCreateTime == 0L) {
        return
    }
    view.whenDrawn {
        val screenCreateTime = screenCreateTime
        if (screenCreateTime > 0) {
            val duration = SystemClock.elapsedRealtime() - screenCreateTime
            Log.d(APM_SCREEN_TAG, "screen = $screenName, eventName = FIRST_FRAME_DRAWN, duration = $duration")
        }
    }
}

fun TriggerCommunicationFragment.logOnResume() {
    val screenCreateTime = screenCreateTime
    if (screenCreateTime > 0) {
        val duration = SystemClock.elapsedRealtime() - screenCreateTime
        Log.d(APM_SCREEN_TAG, "screen = $screenName, eventName = ON_RESUME, duration = $duration")
    }
}

fun View.whenDrawn(callback: () -> Unit) {
    // A detached view or a dead observer gets no listener, so the callback silently never runs.
    if (viewTreeObserver.isAlive && isAttachedToWindow) {
        viewTreeObserver.addOnDrawListener(DrawOnceListener(this, callback))
    }
}
