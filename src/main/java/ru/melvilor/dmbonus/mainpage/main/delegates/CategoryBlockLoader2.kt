/*
 * Loads the category block by fetching the filtered pets list and requesting categories for it
 * without the use case's own loading state. Every emitted result is then collected into a
 * CategoryBlockCollector given that same list, and load suspends until the flow completes.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.categories.CategoriesUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class CategoryBlockLoader2(
    private val presenter: CategoriesBlockDelegate,
    private val categoryBlock: BlocksData.BlockData.CategoryBlock
) {

    suspend fun load() {
        val list = presenter.getPetsListUpdateMainUseCase.fetchFilteredPetsList()
        val flow = presenter.categoryInteractor.execute(CategoriesUseCase.Parameters(list, isNeedLoadState = false), GeneralExceptionHandlerParams.DEFAULT)
        val collector = CategoryBlockCollector(presenter, categoryBlock, list)
        flow.collect(collector)
    }

}
