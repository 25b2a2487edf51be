package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

/**
 * The checkout goods block's access to the cart's quantities, by product (CheckoutProductsDelegate).
 */
class GetProductsQuantityByIdInteractor(val cartCheckoutRepository: CartStateRepository)
