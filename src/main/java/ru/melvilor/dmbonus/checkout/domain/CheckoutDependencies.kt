package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.checkout.domain.mapper.CheckoutMapper
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.GetCartCheckoutInteractor

/**
 * cartCheckoutRepository serves only the cache-first read; fresh loads go through the interactor's
 * own repository.
 */
class CheckoutDependencies(
    val checkoutModelMapper: CheckoutMapper,
    val cartCheckoutRepository: CartRepository,
    val getCartCheckoutInteractor: GetCartCheckoutInteractor,
    val setSelectedBasketPaymentVariantUseCase: SelectPaymentVariantsUseCase,
    val base: CheckoutProductTracker
)
