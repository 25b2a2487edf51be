/*
 * Resets an expired store-Wi-Fi success state on the default dispatcher.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.storewifi.domain.usecase.ResetExpiredWifiSuccessLambda

class StoreWifiSyncLambda(private val viewModel: MainViewModel) {
    suspend fun run() {
        // The lambda is passed as withContext's block, and its result is discarded.
        withContext(
            viewModel.checkLastConnectionDateUseCase.defaultDispatcher,
            ResetExpiredWifiSuccessLambda(viewModel.checkLastConnectionDateUseCase)
        )
    }
}
