/*
 * Sends one address to the repository's applyAddress on the IO dispatcher while the view model's
 * button shows loading, then routes the outcome. An available address calls onResult, an
 * unavailable one asks navRequiredAddressCommon to show the unavailable address, and a failure is
 * reported and logged but still calls onResult. Loading is switched off on each path except
 * cancellation.
 */
package ru.melvilor.dmbonus.basemaps.courier

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.requiredaddress.AvailabilityModel
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class AddressAvailabilityCheck(
    private val viewModel: CourierAddressViewModel,
    private val address: Address,
    private val onResult: () -> Unit,
) {
    suspend fun check() {
        runCatching {
            viewModel.setButtonLoading(true)
            withContext(Dispatchers.IO) {
                viewModel.requiredAddressInteractor.requiredAddressRepository.applyAddress(address)
            }
        }
            .onFailure { exception ->
                if (exception is CancellationException) throw exception
                // Cancellation never gets here: the rethrow above leaves check() before the later
                // failure handler runs.
                viewModel.generalExceptionHandlerDelegate.reportError(exception, CallerFinder.findCaller(), false, true)
            }
            .onSuccess { model: AvailabilityModel ->
                viewModel.setButtonLoading(false)
                // A null availability is treated as unavailable.
                if (model.available == true) {
                    onResult()
                } else {
                    viewModel.navRequiredAddressCommon.showUnavailableAddress()
                }
            }
            .onFailure { exception ->
                viewModel.setButtonLoading(false)
                onResult()
                AppLogger.logException(exception)
            }
    }
}
