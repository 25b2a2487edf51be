/*
 * Keeps at most one snack on screen and at most one waiting behind it. A new snack becomes the
 * waiting record and the current one is asked to dismiss. The waiting one is shown only when the
 * current snack reports onDismissed, or at once if nothing is on screen. Timeouts are delayed
 * messages on a main-looper handler, tagged with the record object so each record's timer can be
 * removed by itself. onShown starts the timer, pauseTimeout removes it, and restoreTimeoutIfPaused
 * schedules it again.
 */
package ru.melvilor.dmbonus.ui.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message

object DmSnackbarManagerOne : DmSnackbarManager {

    const val SHOW_DURATION = 2000L
    const val SHOW_DURATION_LONG = 5000L

    private const val MSG_TIMEOUT = 0

    private var currentSnackbar: DmSnackbarManager.DmSnackbarRecord? = null
    private var nextSnackbar: DmSnackbarManager.DmSnackbarRecord? = null
    private val lock = Any()

    /**
     * The callback runs on the main thread, so timeouts reach snacks on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg -> onHandlerMessage(msg) }

    override fun getSnackById(id: String?): DmSnackbarManager.Snack? {
        // Only the current snack is matched; a waiting snack with the same id is not returned.
        if (id != null && currentSnackbar != null && currentSnackbar?.snack?.get()?.id == id) {
            return currentSnackbar?.snack?.get()
        }
        return null
    }

    override fun showSnack(snack: DmSnackbarManager.Snack, timeout: Long) {
        synchronized(lock) {
            // Showing the snack that is already current only restarts its timer instead of
            // queueing it again.
            if (isCurrentSnackbarLocked(snack)) {
                handler.removeCallbacksAndMessages(currentSnackbar)
                scheduleTimeoutLocked(currentSnackbar)
            } else {
                // Overwrites any earlier waiting record, so only the latest queued snack survives.
                nextSnackbar = DmSnackbarManager.DmSnackbarRecord(snack, timeout)
                // If there is no current snack, or its reference's get() returns null so it cannot
                // be dismissed, the waiting one is shown now. Otherwise it waits for onDismissed
                // from the outgoing snack.
                if (currentSnackbar == null || !cancelSnackbarLocked(currentSnackbar)) {
                    currentSnackbar = null
                    showNextSnackbarLocked()
                }
            }
        }
    }

    override fun dismiss(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            if (isCurrentSnackbarLocked(snack)) {
                cancelSnackbarLocked(currentSnackbar)
            } else if (isNextSnackbarLocked(snack)) {
                cancelSnackbarLocked(nextSnackbar)
            }
        }
    }

    override fun onDismissAnimate(snack: DmSnackbarManager.Snack) {
        /**
         * Snack is currently dismissing
         */
    }

    override fun onDismissed(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            // Calls for a snack that is no longer current, such as one replaced earlier, change
            // nothing.
            if (isCurrentSnackbarLocked(snack)) {
                currentSnackbar = null
                if (nextSnackbar != null) {
                    showNextSnackbarLocked()
                }
            }
        }
    }

    override fun onShown(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            if (isCurrentSnackbarLocked(snack)) {
                scheduleTimeoutLocked(currentSnackbar)
            }
        }
    }

    override fun pauseTimeout(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            // The paused flag makes pausing happen only once, and restoreTimeoutIfPaused only
            // reschedules when the flag is set.
            if (isCurrentSnackbarLocked(snack) && currentSnackbar?.paused == false) {
                currentSnackbar?.paused = true
                handler.removeCallbacksAndMessages(currentSnackbar)
            }
        }
    }

    override fun restartTimeout(snack: DmSnackbarManager.Snack) {
        if (isCurrentSnackbarLocked(snack) && currentSnackbar?.paused == false) {
            handler.removeCallbacksAndMessages(currentSnackbar)
            scheduleTimeoutLocked(currentSnackbar)
        }
    }

    override fun restoreTimeoutIfPaused(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            if (isCurrentSnackbarLocked(snack) && currentSnackbar?.paused == true) {
                currentSnackbar?.paused = false
                scheduleTimeoutLocked(currentSnackbar)
            }
        }
    }

    private fun showNextSnackbarLocked() {
        nextSnackbar?.let {
            currentSnackbar = it
            nextSnackbar = null
            // A record whose snack reference has been cleared is dropped, leaving nothing current.
            if (currentSnackbar?.snack?.get() != null) {
                currentSnackbar?.snack?.get()?.show()
            } else {
                currentSnackbar = null
            }
        }
    }

    private fun cancelSnackbarLocked(record: DmSnackbarManager.DmSnackbarRecord?): Boolean {
        val snack = record?.snack?.get()
        return if (snack != null) {
            // removeCallbacksAndMessages with the record as token removes only this record's
            // pending timeout.
            handler.removeCallbacksAndMessages(record)
            snack.dismiss()
            true
        } else false
    }

    private fun handleTimeout(record: DmSnackbarManager.DmSnackbarRecord) {
        synchronized(lock) {
            // A timeout for a record that is neither current nor waiting is ignored.
            if (currentSnackbar == record || nextSnackbar == record) {
                cancelSnackbarLocked(record)
            }
        }
    }

    private fun scheduleTimeoutLocked(record: DmSnackbarManager.DmSnackbarRecord?) {
        // Clearing first keeps a single pending timeout per record, so rescheduling never stacks
        // timers.
        handler.removeCallbacksAndMessages(record)
        // The record rides as the message obj, which lets removals by token find it. The delay is
        // the record's showDuration, or SHOW_DURATION (2000 ms) when that is absent.
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), record?.showDuration ?: SHOW_DURATION)
    }

    private fun isCurrentSnackbarLocked(snack: DmSnackbarManager.Snack): Boolean {
        return currentSnackbar?.isSnackbar(snack) == true
    }

    private fun isNextSnackbarLocked(snack: DmSnackbarManager.Snack): Boolean {
        return nextSnackbar?.isSnackbar(snack) == true
    }

    private fun isCurrent(snack: DmSnackbarManager.Snack): Boolean {
        synchronized(lock) { return isCurrentSnackbarLocked(snack) }
    }

    private fun isCurrentOnNext(snack: DmSnackbarManager.Snack): Boolean {
        synchronized(lock) { return isCurrentSnackbarLocked(snack) || isNextSnackbarLocked(snack) }
    }

    private fun onHandlerMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_TIMEOUT -> {
                handleTimeout(msg.obj as DmSnackbarManager.DmSnackbarRecord)
                return true
            }
        }
        // Returning false for any other what value lets the handler treat the message as
        // unhandled.
        return false
    }
}
