/*
 * Error callback that logs the throwable, then shows the generic error string as a long toast
 * through the view model's navigator.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

class ErrorToastHandler(private val viewModel: CourierAddressViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLogger.logException(throwable)
        viewModel.nav.showToast(
            viewModel.resManager.getString(R.string.general_toast_error),
            long = true
        )
    }
}
