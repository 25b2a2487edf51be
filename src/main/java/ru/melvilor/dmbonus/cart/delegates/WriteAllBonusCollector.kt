/*
 * Saves each emitted value into the delegate's writeAllBonusModel, overwriting the previous one;
 * null passes the cast, other types throw.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.CartWriteAllBonusModel

internal class WriteAllBonusCollector<T>(private val delegate: CartBonusDelegate) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.writeAllBonusModel = value as CartWriteAllBonusModel?
    }
}
