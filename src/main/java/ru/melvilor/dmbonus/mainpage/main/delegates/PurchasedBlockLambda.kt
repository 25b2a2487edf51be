package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * @param owner parent presenter to operate with.
 * @param goods wrapped [Result2] to process loaded items.
 */
internal class PurchasedBlockLambda(
    private val owner: PurchasedProductsDelegate,
    private val goods: Result2<PreviouslyPurchasedGoods>
) {

    /**
     * Function to call as if it's a lambda.
     */
    suspend operator fun invoke() {
        // Throws ClassCastException unless the block is a Purchased block.
        val block = owner.block as BlocksData.BlockData.Purchased
        owner.loadPurchasedItems(block, goods)
    }
}
