/*
 * Lets any number of snacks be on screen at once, each tracked in a map from snack to its record
 * with its own timer on a main-looper handler. showSnack displays the snack immediately, and
 * onShown starts its timeout. A timeout or dismiss marks the record dismissingNow and asks the
 * snack to dismiss. onDismissed then clears the timer and removes the map entry. getSnackById
 * hides snacks that are already dismissing.
 */
package ru.melvilor.dmbonus.ui.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message

object DmSnackbarManagerStack : DmSnackbarManager {

    private const val SHOW_DURATION = 4000L

    private const val MSG_TIMEOUT = 0

    private val map = HashMap<DmSnackbarManager.Snack, DmSnackbarManager.DmSnackbarRecord>()
    private val lock = Any()

    private val handler = Handler(Looper.getMainLooper()) { msg -> onHandlerMessage(msg) }

    override fun getSnackById(id: String?): DmSnackbarManager.Snack? {
        // HashMap order is unspecified, so if several snacks share an id, any one of them may be
        // picked.
        return id?.let { snackId ->
            map.keys.firstOrNull { it.id == snackId }
        }?.let { snackBar ->
            if (map[snackBar]?.dismissingNow == true) null else snackBar
        }
    }

    override fun showSnack(snack: DmSnackbarManager.Snack, timeout: Long) {
        synchronized(lock) {
            val record = DmSnackbarManager.DmSnackbarRecord(snack, timeout)
            // Showing a snack again replaces its record under the same key.
            map[snack] = record
            snack.show()
        }
    }

    override fun dismiss(snack: DmSnackbarManager.Snack) {
        map[snack]?.let { cancelSnackbarLocked(it) }
    }

    override fun onDismissAnimate(snack: DmSnackbarManager.Snack) {
        // Marking the record here hides the snack from getSnackById during its dismiss animation,
        // and its timer is stopped.
        map[snack]?.let { record ->
            record.dismissingNow = true
            handler.removeCallbacksAndMessages(record)
        }
    }

    override fun onDismissed(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            map[snack]?.let { record ->
                record.paused = false
                handler.removeCallbacksAndMessages(record)
            }
            // The entry is removed even when it was absent, which changes nothing.
            map.remove(snack)
        }
    }

    override fun onShown(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            val record = map[snack]
            scheduleTimeoutLocked(record)
        }
    }

    override fun pauseTimeout(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            map[snack]?.let { record ->
                record.paused = true
                handler.removeCallbacksAndMessages(record)
            }
        }
    }

    override fun restartTimeout(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            map[snack]?.let { record ->
                handler.removeCallbacksAndMessages(record)
                scheduleTimeoutLocked(record)
            }
        }
    }

    override fun restoreTimeoutIfPaused(snack: DmSnackbarManager.Snack) {
        synchronized(lock) {
            // This restarts the timer whether or not the record was paused.
            map[snack]?.let { record ->
                record.paused = false
                scheduleTimeoutLocked(record)
            }
        }
    }

    private fun cancelSnackbarLocked(record: DmSnackbarManager.DmSnackbarRecord?): Boolean {
        // The flag is set even when get() returns null and no dismiss happens.
        record?.dismissingNow = true
        val snack = record?.snack?.get()
        return if (snack != null) {
            handler.removeCallbacksAndMessages(record)
            snack.dismiss()
            true
        } else false
    }

    private fun handleTimeout(record: DmSnackbarManager.DmSnackbarRecord) {
        synchronized(lock) {
            // The record is dismissed without checking that it is still in the map.
            cancelSnackbarLocked(record)
        }
    }

    private fun scheduleTimeoutLocked(record: DmSnackbarManager.DmSnackbarRecord?) {
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), record?.showDuration ?: SHOW_DURATION)
    }

    private fun onHandlerMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_TIMEOUT -> {
                val obj = msg.obj
                // A message whose obj is not a record is dropped but still reported as handled.
                if (obj is DmSnackbarManager.DmSnackbarRecord) handleTimeout(obj)
                return true
            }
        }
        return false
    }
}
