/*
 * Bundles basket-status holders, resources and a goods preview mapper; ProductButtonClickHandler
 * reads basketStatusSource through its public goodBasketStatusInteractor.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductItemMapper(
    private val productItemButtonMapper: GoodBasketStatusHolder,
    val goodBasketStatusInteractor: BasketStatusHolder,
    priceMapper: EmptyOrderDetailMapper,
    internal val resManager: ResourceProvider,
    private val goodsPreviewMapper: GoodsPreviewMapper
)
