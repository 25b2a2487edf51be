package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Adds no members; it exposes the repository on top of the base use case.
 */
class CheckoutInteractor(
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(
    userRepository = userRepository,
) {

    /** Some goods of the cart carry the personal price. */
    val isPersonal: Boolean
        get() = cartCheckoutRepository.getCartState()?.entries.orEmpty().any { it.prices?.isPersonalPriceApplied == true }

    /** The payment chosen for the cart's delivery is online (not cash on receipt). */
    val isOnline: Boolean
        get() = cartCheckoutRepository.getCartState()?.delivery?.deliveries.orEmpty()
            .any { d -> d.variants.orEmpty().any { it.payment?.selected.let { p -> p != null && p != PaymentType.CASH && p != PaymentType.UNKNOWN } } }
}
