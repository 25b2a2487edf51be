/*
 * Wraps a MainPageBannerClickHandler as a Goods -> Unit function that calls onGoodsClick with from
 * always null.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

class GoodsClickReference(val receiver: MainPageBannerClickHandler) : Function1<Goods, Unit> {
    override fun invoke(goods: Goods) {
        receiver.onGoodsClick(
            goods = goods,
            from = null
        )
    }
}
