/*
 * Acts as the button click callback for a Purchased block. On each tap it ignores the tapped
 * button's state and forwards the block's buttonUrl to the result's URL handler.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult.ProductBlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PurchasedButtonClickHandler(private val blockState: ProductBlockResult, private val purchasedBlock: BlocksData.BlockData.Purchased) : (ButtonItem.State) -> Unit {
    override fun invoke(viewState: ButtonItem.State) {
        // When onButtonUrlClick is null, the safe call skips the invocation and the tap does
        // nothing.
        blockState.onButtonUrlClick?.invoke(purchasedBlock.buttonUrl)
    }
}
