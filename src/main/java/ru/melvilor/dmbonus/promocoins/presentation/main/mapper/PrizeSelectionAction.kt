/*
 * Adapts a button click into opening a promocode sheet: invoking it ignores the button state and
 * calls onPrizeSelected with the captured prize id and Goods.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.promocoins.presentation.prizes.OpenPromocodeSheetFunction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PrizeSelectionAction(
    private val onPrizeSelected: OpenPromocodeSheetFunction,
    private val prizeId: String,
    private val goods: Goods
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        onPrizeSelected(prizeId, goods)
    }

}
