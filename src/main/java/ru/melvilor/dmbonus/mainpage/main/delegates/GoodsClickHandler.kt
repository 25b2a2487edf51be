/*
 * Adapts the main-page banner click handler to a plain goods callback, forwarding each goods click
 * with null as the second argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

internal class GoodsClickHandler(
    private val clickHandler: MainPageBannerClickHandler
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        clickHandler.onGoodsClick(goods, null)
    }
}
