/*
 * Serves as the collector for DeepDiscountLoader's catalog id flow. Each id is saved on the
 * delegate before the goods request, and the request's results go to DeepDiscountGoodsCollector.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsParams
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

/** Stores each emitted catalog id and loads the deep discount block goods. */
internal class DeepDiscountCollector(
    private val presenter: DeepDiscountBlockDelegate,
    private val discount: BlocksData.BlockData.DeepDiscount
) : FlowCollector<String> {
    override suspend fun emit(catalogId: String) {
        presenter.catalogId = catalogId
        // Suspends until the goods flow finishes, so catalog ids are handled one at a time; the
        // Boolean passed is true only while the delegate has no items yet.
        presenter.getDeepDiscountInteractor.execute(
            BlockDetailsParams(
                discount.id,
                "content",
                12,
                presenter.stateFlow.value.items.isEmpty(),
                null
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(DeepDiscountGoodsCollector(presenter, discount))
    }
}
