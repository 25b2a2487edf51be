/*
 * Adapts a flow collector to a callback, casting each emitted value to a cart change type and
 * passing it on.
 */
package ru.melvilor.dmbonus.domain.cart

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository

public class CartChangeCollector<T>(private val action: (CartChangeRepository.ChangeType) -> Unit) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        action(value as CartChangeRepository.ChangeType)
    }
}
