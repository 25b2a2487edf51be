package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase4
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel

/**
 * The checkout screen's arguments (CheckoutDelegates.argumentsDelegate), set by the view model's
 * start: instore-plus navigation, buy-now and fast-cart mode; the cart repository gets the buy-now
 * mode through cartCheckoutInteractor.
 */
class BuyNowDelegate(
    val cartCheckoutInteractor: CartCheckoutRepositoryUseCase4,
) {
    var instorePlusNavigation: InstorePlusNavigationModel? = null
    var isBuyNow: Boolean = false
    var isFastCart: Boolean = false

    /**
     * A regular checkout (neither buy-now nor fast cart): the gift card block shows its add button.
     */
    val isEnabled: Boolean get() = !isBuyNow && !isFastCart
}
