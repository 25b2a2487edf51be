/*
 * Handles a failed coordinate lookup: it logs the error, marks the pin invalid, clears the initial
 * address, shows a generic toast and reports under the monitoring key.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

internal class ErrorHandler(private val presenter: CourierAddressViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.logException(error)
        presenter.pinStateFlow.value = CourierAddressViewModel.MapPinState.INVALID
        presenter.applyInitialAddress(null)
        presenter.nav.showToast(presenter.resManager.getString(R.string.general_toast_error), true)
        presenter.logMonitoringError("cart_address_coordinates", error)
    }

}
