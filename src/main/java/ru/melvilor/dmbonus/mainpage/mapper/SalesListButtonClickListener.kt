/*
 * Click handler for a sales list footer button that hands the block's button URL to the carousel
 * link callback.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SalesListButtonClickListener(
    private val callbacks: BlockResult.CarouselBlockResult,
    private val salesList: BlocksData.BlockData.SalesList,
) : (ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        // A null onLinkClick ignores the click; the button state is not read.
        callbacks.onLinkClick?.invoke(salesList.buttonUrl)
    }

}
