/*
 * Adapts a button click to a goods handler: invoking it with any ButtonItem.State ignores that
 * state and passes the captured Goods to the delegate.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.promocoins.presentation.main.delegate.GoodsPrizeSheetHandler
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class GoodsSelectionAction(
    private val delegate: GoodsPrizeSheetHandler,
    private val goods: Goods
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        delegate(goods)
    }

}
