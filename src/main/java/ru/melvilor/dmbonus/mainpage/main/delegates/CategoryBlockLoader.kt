package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

// Loads the category block contents and keeps the delegate's state up to date.
internal class CategoryBlockLoader(
    private val delegate: CategoriesBlockDelegate,
    private val block: BlocksData.BlockData.CategoryBlock,
) {

    /**
     * Requests this block with its content and collects the result until the interactor's flow
     * completes.
     */
    internal suspend operator fun invoke() {
        val params = BlockDetailsUseCase.Parameters(
            blockId = block.id,
            expand = "content",
            isNeedLoadingState = delegate.categoriesState.value.items.isEmpty(),
        )

        delegate.getSpecificBlockInteractor.execute(params, GeneralExceptionHandlerParams.DEFAULT).collect(
            CategoryBlockFlowCollector(StateCollector(delegate), delegate, block),
        )
    }
}
