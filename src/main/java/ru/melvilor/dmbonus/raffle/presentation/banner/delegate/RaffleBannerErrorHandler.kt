/*
 * Handles a failed banner sync by passing the throwable to the injected handler and then setting
 * the view model's dataState to null.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.raffle.domain.model.RaffleSyncModel

class RaffleBannerErrorHandler(
        private val errorHandler: suspend (Throwable) -> Unit,
        private val blockSideEffect: RaffleBannerViewModel,
) : suspend (FlowCollector<RaffleSyncModel>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RaffleSyncModel>, throwable: Throwable) {
        errorHandler(throwable)
        // Runs only after errorHandler returns. If the handler throws, dataState keeps its
        // previous list.
        blockSideEffect.dataState.value = null
    }
}
