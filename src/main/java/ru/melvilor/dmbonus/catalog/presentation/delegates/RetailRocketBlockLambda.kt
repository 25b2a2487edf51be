/*
 * Suspending two-argument function that maps a RetailRocket page-constructor block and its block
 * state into shelf items through the owner's shelfDelegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.model.BlockState

/**
 * Маппинг блока RetailRocket через делегат конструктора страниц
 */
class RetailRocketBlockLambda(
    val owner: CustomizationCatsDelegate
) : suspend (PageConstructorBlock.RetailRocket, BlockState) -> Any? {
    override suspend fun invoke(block: PageConstructorBlock.RetailRocket, retailRocketItem: BlockState): Any? {
        // Suspends for as long as createShelfItems does and returns its result unchanged.
        return owner.shelfDelegate.createShelfItems(block, retailRocketItem)
    }
}
