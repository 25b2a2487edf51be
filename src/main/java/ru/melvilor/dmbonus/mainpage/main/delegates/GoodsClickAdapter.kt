/*
 * Adapts a one-argument goods callback to the click handler's onGoodsClick, always passing null as
 * its second argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

class GoodsClickAdapter(private val receiver: MainPageBannerClickHandler) : Function1<Goods, Unit> {
    override fun invoke(goods: Goods) {
        receiver.onGoodsClick(goods, null)
    }
}
