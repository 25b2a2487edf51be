/*
 * Checkout delegate holding navigators, a mapper, a reporter and the in-store-plus use case, which
 * decides whether in-store-plus mode is on by reading the order id from the parent's screen
 * arguments. The parent is set only through onCheckoutAttached, so before that call both checks
 * return false.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.EmptyInstorePlusReporter
import ru.melvilor.dmbonus.checkout.domain.SetIsInstorePlusUseCase
import ru.melvilor.dmbonus.checkout.mapper.UnavailableDeliveryMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.nav.AppNavigator

class InstorePlusCheckoutDelegate(
    val nav: AppNavigator,
    val navCart: BasketNavigator,
    val navCheckout: CheckoutNavigator,
    val unavailableDeliveryMapper: UnavailableDeliveryMapper,
    val emptyInstorePlusReporter: EmptyInstorePlusReporter,
    val setIsInstorePlusUseCase: SetIsInstorePlusUseCase,
) : BaseDelegate(), CheckoutParentAware {

    /**
     * Stays null until onCheckoutAttached runs; every lookup through it is null-safe.
     */
    var parent: CheckoutDelegateListener? = null

    /**
     * The use case that records whether the checkout runs as an in-store-plus order (its repository).
     */
    val instorePlusInteractor: SetIsInstorePlusUseCase get() = setIsInstorePlusUseCase

    /**
     * True only when the navigation arguments carry a non-empty order id; a null link anywhere in
     * the chain, or an empty id, gives false.
     */
    fun hasInstorePlusNavigation(): Boolean =
        parent?.viewModel?.delegateHolder?.argumentsDelegate?.instorePlusNavigation?.orderId?.isNotEmpty() ?: false

    /**
     * The checkout runs as an in-store-plus order: the screen was opened with one.
     */
    fun isEnabled(): Boolean = hasInstorePlusNavigation()

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }
}
