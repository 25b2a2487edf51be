/*
 * Holds mutable buy-now state for checkout: the interactor that sets buy now, an optional in-store
 * navigation target, and enabled and pending flags that both start false.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.cartCheckout.SetBuyNowInteractor
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel

internal class BuyNowState(
    val setBuyNowInteractor: SetBuyNowInteractor
) {
    var instorePlusNavigation: InstorePlusNavigationModel? = null
    var buyNowEnabled: Boolean = false
    var buyNowPending: Boolean = false
}
