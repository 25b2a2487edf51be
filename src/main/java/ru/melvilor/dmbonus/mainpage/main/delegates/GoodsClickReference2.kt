/*
 * Adapts a MainPageBannerClickHandler into a plain (Goods) -> Unit, forwarding each call to
 * onGoodsClick.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

class GoodsClickReference2(private val handler: MainPageBannerClickHandler) : (Goods) -> Unit
{
    override fun invoke(goods: Goods) = handler.onGoodsClick(goods)
}
