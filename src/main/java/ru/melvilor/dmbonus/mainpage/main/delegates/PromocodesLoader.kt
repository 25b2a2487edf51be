/*
 * Loads catalog promocodes for one block position. It reads the owner's current page items to
 * decide whether a loading state is needed, runs the interactor, and collects the resulting flow
 * back into the owner through PromocodesResultCollector.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.cancellable
import ru.melvilor.dmbonus.mainpage.domain.catalogpromocodes.CatalogPromocodesUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class PromocodesLoader(
    private val owner: PromoCodesBlockDelegate,
    private val blockIndex: Int,
) {
    suspend operator fun invoke() {
        val block = owner.promocodesBlock ?: return
        val items = (owner._resultFlow.value as MainPageResult).items
        // The loading state is skipped only for block 0 when the page already has items: index 0
        // with items gives false, while index 1 gives true.
        val isNeedLoadingState = !(items.isNotEmpty() && blockIndex == 0)
        val parameters =
            CatalogPromocodesUseCase.LoadParameters(blockIndex, blockIndex == 0, isNeedLoadingState)

        val promocodes = owner.catalogPromocodesInteractor.execute(
            parameters,
            GeneralExceptionHandlerParams.DEFAULT
        )
        // Each loading result is mapped to the block state and handed back to the delegate
        PromocodesResultFlow(promocodes, owner, block, blockIndex)
            .cancellable()
            .collect(PromocodesResultCollector(owner))
    }
}
