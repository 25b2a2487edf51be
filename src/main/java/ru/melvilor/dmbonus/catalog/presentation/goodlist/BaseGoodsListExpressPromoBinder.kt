/*
 * Stateless binder that applies an express promo state to its view by calling bindState, for use
 * wherever a two-argument binding function is expected.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView

private object BaseGoodsListExpressPromoBinder: Function2<ExpressPromoItemView, ExpressPromoItem.State, Unit> {
    override fun invoke(safeExpressPromo: ExpressPromoItemView, safeState: ExpressPromoItem.State) = safeExpressPromo.bindState(safeState)
}
