/*
 * Returns one of the goods list's per-shop goods counts for a given shop type. The when is an
 * expression with no else branch, so ShopType has exactly these two values.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.ShopType

class GoodsCountByShopSelector : Function2<GoodsList, ShopType, Int?> {

    override fun invoke(goodsList: GoodsList, shopType: ShopType): Int {
        return when (shopType) {
            ShopType.DETSKY_MIR -> goodsList.zoozavrGoodsCount
            ShopType.ZOOZAVR -> goodsList.detskyMirGoodsCount
        }
    }

}
