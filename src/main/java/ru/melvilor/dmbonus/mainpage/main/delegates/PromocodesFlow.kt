package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

// Maps the promo codes results of the source flow to main page results.
internal class PromocodesFlow(
    private val source: Flow<Result2<*>>,
    private val presenter: PromoCodesBlockDelegate,
    private val promocodes: BlocksData.BlockData.Promocodes,
    private val page: Int,
) : Flow<MainPageResult> {

    /**
     * Nothing is requested until collected; each collection re-collects source with a new
     * PromocodesCollector for the same page.
     */
    override suspend fun collect(collector: FlowCollector<MainPageResult>) {
        source.collect(PromocodesCollector(collector, presenter, promocodes, page))
    }
}
