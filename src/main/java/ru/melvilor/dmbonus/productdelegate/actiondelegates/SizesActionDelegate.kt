/*
 * Declares an action delegate that holds the product navigator, the variant-sizes interactor and
 * the basket facade.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

/**
 * It defines no overrides, so all of its uuid handling comes from ActionDelegate.
 */
class SizesActionDelegate(
    val navProduct: ProductNavigator,
    private val productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
    val basketListInteractor: BasketListFacade,
) : ActionDelegate()
