package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.mapper.UnavailableDeliveryMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds its collaborators as public properties for other code to use.
 */
class UnavailableDeliveryDelegate(
    val navCheckout: CheckoutNavigator,
    val navCart: BasketNavigator,
    val resManager: ResourceProvider,
    val basketPromoInteractor: LastAppliedPromoCodeStore,
    val basketModelCacheInteractor: BasketCartInteractor,
    val unavailableDeliveryMapper: UnavailableDeliveryMapper
) : BaseDelegate(), CheckoutParentAware {

    /**
     * Takes no state from the parent; calling this leaves the delegate unchanged.
     */
    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
    }

    /**
     * Opens the goods list dialog of the unavailable goods (the bound reference
     * GoodsListDialogStateHandler calls the same).
     */
    fun openUnavailableDeliveryBottomSheet(state: BasketGoodsListDialogState) {
        navCheckout.openResult(state)
    }

    /**
     * The unavailable block's warning: promotions of the cart that the checkout no longer applies;
     * the click shows their titles, one a line.
     */
    fun onPromotionsWarningClick(promotions: Set<String>) {
        navCheckout.showMessage(
            resManager.getString(R.string.checkout_promotions_inactive_title),
            promotions.joinToString("\n")
        )
    }
}
