/*
 * Adapts MainPageBannerClickHandler.onGoodsClick into a (Goods) -> Unit function object bound to
 * the held handler.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

/**
 * Callable reference for [MainPageBannerClickHandler.onGoodsClick].
 */
private class GoodsReceiverFunction(
    private val receiver: MainPageBannerClickHandler
) : (@ParameterName("goods") Goods) -> Unit {

    override fun invoke(goods: Goods) {
        // The second argument of onGoodsClick is always passed as null here.
        receiver.onGoodsClick(goods, null)
    }
}
