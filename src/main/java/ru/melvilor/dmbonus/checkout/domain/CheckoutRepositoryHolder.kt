/*
 * Holds a CartRepository privately and offers no members of its own.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cart.repository.CartRepository

class CheckoutRepositoryHolder(
    private val checkoutRepository: CartRepository
)
