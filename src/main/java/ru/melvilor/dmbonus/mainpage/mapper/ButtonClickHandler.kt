/*
 * Forwards any button press, whatever its state, to the block's optional URL callback with the
 * sales products block's button URL, and does nothing when that callback is null.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(
    private val blockParams: BlockResult.ProductBlockResult,
    private val salesProductsBlock: BlocksData.BlockData.SalesProductsList,
) : Function1<ButtonItem.State, Unit> {

    override fun invoke(it: ButtonItem.State) {
        blockParams.onButtonUrlClick?.invoke(salesProductsBlock.buttonUrl)
    }
}
