/*
 * Bundles the mapper, cart repository, interactor, payment-variant use case and product tracker,
 * so the checkout loader reaches all of them through one reference.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.checkout.domain.mapper.CheckoutMapper
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.CheckoutInteractor

class CheckoutDependencies(
    val checkoutModelMapper: CheckoutMapper,
    val cartCheckoutRepository: CartRepository,
    val getCartCheckoutInteractor: CheckoutInteractor,
    val setSelectedBasketPaymentVariantUseCase: SelectPaymentVariantsUseCase,
    val base: CheckoutProductTracker
)
