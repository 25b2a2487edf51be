/*
 * Loads the mini cart using the source's user token and the given selected flag.
 */
package ru.melvilor.dmbonus.domain.cart

class CartSelectionLambda(
    private val cartSource: CartCheckoutSource,
    private val selected: Boolean,
) {
    suspend operator fun invoke() =
        cartSource.cartRepository.loadMiniCart(cartSource.userRepository.fetchUserToken(), selected)
}
