/*
 * Click callback for a button state: it ignores the state and passes the block's buttonUrl,
 * possibly null, to onClick.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CumulativeDiscountButtonClick(
    private val onClick: ((String?) -> Unit)?,
    private val cumulativeDiscounts: BlocksData.BlockData.CumulativeDiscounts,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        // When onClick is null, nothing happens.
        onClick?.invoke(cumulativeDiscounts.buttonUrl)
    }

}
