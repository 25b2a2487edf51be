/*
 * Forwards an opened goods item to the product delegate's onGoodsOpened, so it can be passed as a
 * one-argument function.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateReference(
    private val receiver: ProductDelegate
) : Function1<Goods, Unit> {
    override fun invoke(goods: Goods) {
        receiver.onGoodsOpened(goods)
    }
}
