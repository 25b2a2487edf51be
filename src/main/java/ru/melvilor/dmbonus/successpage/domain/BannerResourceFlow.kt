/*
 * Adapts a flow of banner-list results into a flow that emits only successes, each holding one
 * banner or null. Collecting it collects the source through FirstBannerEmitter, which forwards one
 * result per source emission.
 */
package ru.melvilor.dmbonus.successpage.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

// Maps each loaded banner list to a success result holding its first banner
class BannerResourceFlow(
    private val source: Flow<Result2<List<BannerData>>>
) : Flow<Result2.Success<BannerData?>> {
    override suspend fun collect(collector: FlowCollector<Result2.Success<BannerData?>>) {
        source.collect(FirstBannerEmitter(collector))
    }

    class FirstBannerEmitter(private val collector: FlowCollector<Result2.Success<BannerData?>>): FlowCollector<Result2<List<BannerData>>> {
        override suspend fun emit(value: Result2<List<BannerData>>) {
            // If getDataOrNull gives null or the list is empty, banner is null and Success(null)
            // is still emitted; for a list of three banners, the one at index 0 is sent.
            val banner = value.getDataOrNull()?.getOrNull(0)
            collector.emit(Result2.Success(banner))
        }
    }
}
