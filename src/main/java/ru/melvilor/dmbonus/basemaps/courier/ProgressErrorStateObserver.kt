/*
 * Maps each observed request state onto the visibility of the sheet's progress view and bottom
 * sheet, then binds the state to the progress view.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressErrorStateObserver(private val host: CourierAddressSheet) : Observer<RequestState> {
    override fun onChanged(state: RequestState) {
        // Until the address is confirmed, updates are dropped entirely, bindState included.
        if (!host.isAddressConfirmed) return
        when (state) {
            is RequestState.Idle -> {
                host.progressView.isGone = true
                host.bottomSheetView.isVisible = true
            }
            is RequestState.Empty -> {
                host.progressView.isVisible = true
                host.bottomSheetView.isVisible = true
            }
            is RequestState.Progress -> {
                host.progressView.isVisible = true
                host.bottomSheetView.isGone = true
            }
            else -> {}
        }
        // Other states leave visibility as it was but are still bound here.
        host.progressView.bindState(state)
    }
}
