/*
 * Opens the product for the captured goods through the goto-product handler and always reports the
 * deep discount on main source. The goods argument is ignored.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.delegates.GotoProductFunction

internal class GoodsDiscountViewClick(
    private val handler: GotoProductFunction,
    private val goods: Goods,
    private val from: Analytics.GoodsViewFrom.DEEP_DISCOUNT_ON_MAIN
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        handler.invoke(this.goods, from)
    }
}
