package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository

/** The number of units in the stored cart (the full cart, else the mini cart), for the cart tab's badge. */
class GetProductsCountInCartUseCase(val cartRepository: CartStateRepository) {
    operator fun invoke(): Int = cartRepository.itemsCount
}
