/*
 * Adapts a bound function reference into a one-argument goods callback: invoking it casts the
 * bound receiver to MainPageBannerClickHandler and forwards the goods to onGoodsClick with a null
 * second argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

class GoodsClickFunction(
    arity: Int, owner: Any?, func: Class<*>, name: String, signature: String, flags: Int
) : AdaptedFunctionReference(arity, owner, func, name, signature, flags), Function1<Goods, Unit> {
    override fun invoke(goods: Goods) {
        (this.receiver as MainPageBannerClickHandler).onGoodsClick(goods, null)
    }
}
