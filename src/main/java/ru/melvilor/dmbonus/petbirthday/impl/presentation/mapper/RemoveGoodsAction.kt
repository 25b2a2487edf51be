/*
 * A handler, wired to the card click, that passes the captured goods to trackBoosting with null
 * and does not read its own argument.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class RemoveGoodsAction(
    private val productDelegate: ProductDelegate,
    private val goods: Goods
) : (Goods) -> Unit {
    override fun invoke(it: Goods) {
        productDelegate.trackBoosting(goods, null)
    }
}
