/*
 * Lets a one-argument goods callback reach MainPageBannerClickHandler, whose onGoodsClick takes a
 * second argument that is left null here.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

/** (goods) -> onGoodsClick(goods, null) */
internal class GoodsHandler(private val receiver: MainPageBannerClickHandler) {
    operator fun invoke(goods: Goods) {
        receiver.onGoodsClick(goods, null)
    }
}
