/*
 * Fetches up to 100 brands, with no pet filter or site, and hands each emitted result to a
 * BrandsFlowCollector for this block.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.brands.BrandsFlowUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class BrandsBlockLoader(
    private val presenter: BrandsDelegate,
    private val brands: BlocksData.BlockData.Brands,
) {

    /**
     * Suspends until the flow ends; isNeedLoadingState is true only while brandsFlow holds no
     * items.
     */
    suspend fun load() {
        presenter
            .getBrandsUseCase
            .execute(
                BrandsFlowUseCase.Parameters(
                    limit = 100,
                    petsFilter = null,
                    site = null,
                    isNeedLoadingState = presenter.brandsFlow.value.items.isEmpty()
                ),
                GeneralExceptionHandlerParams.DEFAULT
            )
            .collect(BrandsFlowCollector(presenter = presenter, brands = brands))
    }
}
