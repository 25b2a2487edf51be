/*
 * Serves as a flow builder block: for a given collector, it loads raffle data once through the
 * interactor and emits that single result.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.raffle.domain.model.RaffleSyncModel

class RaffleDataCollector(
    private val interactor: RaffleBannerGetDataInteractor
) : suspend (FlowCollector<RaffleSyncModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RaffleSyncModel>) {
        collector.emit(
            interactor.loadRaffleData()
        )
    }
}
