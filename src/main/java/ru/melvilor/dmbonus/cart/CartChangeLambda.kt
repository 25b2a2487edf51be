/*
 * Reacts to cart change events: CHANGED reloads the cart with rendering, while every other change
 * type only ends the loading state without reloading.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository.ChangeType

class CartChangeLambda(private val viewModel: CartListViewModel) : suspend (ChangeType) -> Unit {

    override suspend fun invoke(p1: ChangeType) {
        if (p1 == ChangeType.CHANGED) {
            viewModel.run {
                loadCart(isRenderNeeded = true)
            }
        } else {
            viewModel.run {
                updateState(isLoading = false)
            }
        }
    }
}
