/*
 * Handles a button click by passing the favorite-store sale's button URL to the block result's URL
 * callback. Nothing happens when that callback is null.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickAction(
    val commonStates: BlockResult.ProductBlockResult,
    val saleAtFavoriteStore: BlocksData.BlockData.SaleAtFavoriteStore
) : Function1<ButtonItem.State, Unit> {
    /**
     * The clicked button state is ignored.
     */
    override operator fun invoke(state: ButtonItem.State) {
        commonStates.onButtonUrlClick?.invoke(saleAtFavoriteStore.buttonUrl)
    }
}
