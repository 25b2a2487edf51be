/*
 * Gathers twenty action delegates into one fixed list and, on construction, points each of them
 * back at this holder so they can reach one another. Some delegates are also exposed as properties
 * for direct access, while the rest are reachable only through forEachDelegate, which visits the
 * list in its declared order.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.holder

import ru.melvilor.dmbonus.productdelegate.actiondelegates.AddAllToCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.AddToCartDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.BasketFlowActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.BoxPerkDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductActionDelegate2
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartProductDeleteDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate2
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepLinkActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ExchangerActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.FavoritesActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.PostponeActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductAvailabilityActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductCountDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductDelegateActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.ProductSizesDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.SizesActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

/**
 * Parameters declared with val can be read from outside, for example by a delegate through its
 * holder; the others are used only to build the list.
 */
class ActionDelegatesHolder(
    val analyticsDelegate: AddToCartDelegate,
    basketOperationsDelegate: BasketFlowActionDelegate,
    val boxSelectionActionDelegate: ExchangerActionDelegate,
    val buyActionDelegate: ProductDelegateActionDelegate,
    buyByListActionDelegate: AddAllToCartActionDelegate,
    buyNowActionDelegate: ProductActionDelegate,
    val countActionDelegate: ProductCountDelegate,
    val deepDiscountSelectionActionDelegate: DeepDiscountActionDelegate,
    val deleteActionDelegate: CartProductDeleteDelegate,
    favoriteActionDelegate: FavoritesActionDelegate,
    goToProductActionDelegate: SizesActionDelegate,
    goToProductNotificationActionDelegate: ProductAvailabilityActionDelegate,
    val minusActionDelegate: CartProductActionDelegate,
    val perksDelegate: BoxPerkDelegate,
    val plusActionDelegate: CartActionDelegate,
    val postponeActionDelegate: CartProductActionDelegate2,
    postponeAllActionDelegate: PostponeActionDelegate,
    val restoreActionDelegate: DeepDiscountActionDelegate2,
    val sizeSelectionActionDelegate: ProductSizesDelegate,
    tagClickedActionDelegate: DeepLinkActionDelegate
) {
    /**
     * Each constructor argument appears here exactly once, and this order, not the constructor
     * order, is the order in which forEachDelegate visits them.
     */
    private val delegates = listOf(
        perksDelegate, favoriteActionDelegate, deleteActionDelegate,
        analyticsDelegate, postponeActionDelegate, postponeAllActionDelegate, plusActionDelegate,
        minusActionDelegate, countActionDelegate, buyActionDelegate, restoreActionDelegate,
        tagClickedActionDelegate, sizeSelectionActionDelegate,
        buyByListActionDelegate, buyNowActionDelegate, deepDiscountSelectionActionDelegate,
        boxSelectionActionDelegate, goToProductActionDelegate, goToProductNotificationActionDelegate, basketOperationsDelegate
    )

    /**
     * Runs after the list is built, so every delegate's holder is set before construction returns.
     * A delegate instance shared with another holder keeps whichever holder was constructed last.
     */
    init {
        delegates.forEach {
            it.holder = this
        }
    }

    /**
     * Calls action once per delegate, synchronously and in list order; an exception thrown by
     * action stops the walk, and the remaining delegates are skipped.
     */
    fun forEachDelegate(action: (ActionDelegate) -> Unit) {
        delegates.forEach(action)
    }
}
