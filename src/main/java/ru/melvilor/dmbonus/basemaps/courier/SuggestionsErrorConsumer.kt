/*
 * Handles a failed suggestions load: it logs the error, clears the geocoding spinner, shows a
 * general error snackbar, and rebuilds the list from the suggestions already stored. The earlier
 * suggestions are kept, so the list shows the last successful result rather than going empty.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

/**
 * onError(throwable) of the suggestions subscription.
 */
class SuggestionsErrorConsumer(
    private val owner: CourierAddressViewModel,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.e(error)
        owner.geocodingState = RequestState.Idle
        owner.updateAddressField()
        owner.nav.showSnackbarText(
            owner.resManager.getString(R.string.general_toast_error),
            true,
        )
        owner.updateSuggestions()
        // Passing the throwable makes logMonitoringError send an error message with it attached.
        owner.logMonitoringError("cart_address_suggestions", error)
    }
}
