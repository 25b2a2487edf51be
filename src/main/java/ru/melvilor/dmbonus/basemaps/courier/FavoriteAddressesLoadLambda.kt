/*
 * Refreshes favorite courier addresses on the IO dispatcher. Any thrown failure is reported to the
 * general exception handler instead of propagating to the caller's coroutine.
 */
package ru.melvilor.dmbonus.basemaps.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesRefresher
import ru.melvilor.dmbonus.utils.CallerFinder

class FavoriteAddressesLoadLambda(private val viewModel: CourierAddressViewModel) {
    suspend operator fun invoke() {
        val handler = viewModel.generalExceptionHandlerDelegate
        try {
            withContext(Dispatchers.IO) { FavoriteAddressesRefresher(viewModel.favoriteCourierAddressInteractor).refresh() }

        } catch (e: Throwable) {
            handler.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
