/*
 * Subscribes a callback to the repository's cart change flow by wrapping it in a collector; the
 * call suspends while collection lasts.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository

public class CartChangeEventSubscriber(private val cartChangeEventRepository: CartChangeRepository) {

    public suspend fun collectCartChanges(action: (CartChangeRepository.ChangeType) -> Unit) {
        cartChangeEventRepository.changeFlow.collect(
            CartChangeCollector(action)
        )
    }
}
