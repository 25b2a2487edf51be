/*
 * Declares the contract between snackbars and a manager that shows, times, pauses and dismisses
 * them; each Snack exposes an id, rebuilds its view from a DmSnackbar.State and can be shown or
 * dismissed.
 */
package ru.melvilor.dmbonus.ui.snackbar

import android.view.View

import java.lang.ref.WeakReference

@Suppress("detekt.TooManyFunctions")
interface DmSnackbarManager {

    interface Snack {
        val id: String?
        fun updateSnackView(state: DmSnackbar.State) : View
        fun show()
        fun dismiss()
    }

    class DmSnackbarRecord(snack: Snack, val showDuration: Long) {

        /**
         * Held weakly so the record does not keep a snack alive; isSnackbar returns false once it
         * has been collected, since its argument is non-null.
         */
        val snack = WeakReference<Snack?>(snack)
        var paused = false
        var dismissingNow = false

        fun isSnackbar(callback: Snack): Boolean {
            return snack.get() == callback
        }
    }

    fun getSnackById(id: String?): Snack?
    fun showSnack(snack: Snack, timeout: Long)
    fun onShown(snack: Snack)
    fun dismiss(snack: Snack)
    fun pauseTimeout(snack: Snack)
    fun onDismissed(snack: Snack)
    fun onDismissAnimate(snack: Snack)
    fun restoreTimeoutIfPaused(snack: Snack)
    fun restartTimeout(snack: Snack)
}
