/*
 * Calls the delegate's loadCategories with its category block, screens and category screen id; the
 * scope argument goes unused.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.blocks.BlocksData

/**
 * Loads the categories of the delegate's category block.
 */
class CategoryBlockLoadLambda(
    private val delegate: CategoriesBlockDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if categoryBlock is not a CategoryBlock.
        delegate.loadCategories(
            delegate.categoryBlock as BlocksData.BlockData.CategoryBlock,
            delegate.screens,
            delegate.categoryScreenId
        )
    }
}
