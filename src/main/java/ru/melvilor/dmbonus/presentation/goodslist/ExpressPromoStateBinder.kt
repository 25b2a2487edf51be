/*
 * Stateless singleton that binds an express promo state onto its item view, so the binding can be
 * passed as a two-argument function.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView

object ExpressPromoStateBinder : Function2<ExpressPromoItemView, ExpressPromoItem.State, Unit> {

    override fun invoke(safeExpressPromo: ExpressPromoItemView, safeState: ExpressPromoItem.State) {
        safeExpressPromo.bindState(safeState)
    }
}
