/*
 * Maps each observed request state onto the visibility of the sheet's address progress view and
 * bottom sheet, then binds the state to that progress view.
 */
package ru.melvilor.dmbonus.basemaps.courier

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SecondaryProgressErrorObserver(private val host: CourierAddressSheet) : Observer<RequestState> {
    override fun onChanged(state: RequestState) {
        // While the address is unconfirmed, every update is ignored, including the bindState call.
        if (!host.isAddressConfirmed) return
        when (state) {
            is RequestState.Idle -> {
                host.addressProgressView.isGone = true
                host.bottomSheetView.isVisible = true
            }
            is RequestState.Empty -> {
                host.addressProgressView.isVisible = true
                host.bottomSheetView.isVisible = true
            }
            is RequestState.Progress -> {
                host.addressProgressView.isVisible = true
                host.bottomSheetView.isGone = true
            }
            else -> {}
        }
        // States other than the three above keep current visibility but are still bound.
        host.addressProgressView.bindState(state)
    }
}
