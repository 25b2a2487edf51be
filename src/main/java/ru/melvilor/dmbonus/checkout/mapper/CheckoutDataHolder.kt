/*
 * Bundles a goods preview mapper, a resource provider, a basket status calculator and a basket
 * list facade as public read-only properties for callers to share; it contains no logic.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

public class CheckoutDataHolder(
    public val goodsPreviewMapper: GoodsPreviewMapper,
    public val resManager: ResourceProvider,
    public val getBasketStatusInteractor: GoodBasketStatusCalculator,
    public val basketListInteractor: BasketListFacade,
)
