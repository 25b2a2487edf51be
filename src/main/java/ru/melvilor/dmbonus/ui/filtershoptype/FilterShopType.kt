/*
 * Holds the shop-type filter's data: whether to show it, the main shop type and two per-store
 * goods counts.
 */
package ru.melvilor.dmbonus.ui.filtershoptype

import ru.melvilor.dmbonus.model.goods.filter.ShopType

class FilterShopType {

    data class State(
        val needShowFilterByShopType: Boolean,
        val mainShopType: ShopType,
        val goodsCountFoundInDetskyMir: Int,
        val goodsCountFoundInZoozavr: Int
    )
}
