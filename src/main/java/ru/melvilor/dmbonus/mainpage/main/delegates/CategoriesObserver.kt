/*
 * Runs the categories use case for a Zoozavr block and collects the results into the owner's state
 * through BlockStateMapperFlow.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class CategoriesObserver(private val owner: ZoozavrBlockDelegate, private val zoozavr: BlocksData.BlockData.Zoozavr) {
    suspend fun observe() {
        // The load-state flag is true only when the current Zoozavr state has no items, and
        // collect suspends until the use case flow completes.
        owner.categoryInteractor.execute(CategoriesUseCase.Parameters(null, isNeedLoadState = owner.zoozavrState.value.items.isEmpty()), GeneralExceptionHandlerParams.DEFAULT).collect(BlockStateMapperFlow(CategoriesStateCollector(owner), owner, zoozavr))
    }
}
