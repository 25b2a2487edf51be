/*
 * Reads and writes the view model's collectJob so other code can hold or replace it.
 */
package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.Job


class CartViewModelJobReference(private val receiver: CartListViewModel) {
    fun get(): Job? = receiver.collectJob

    fun set(value: Job?) {
        receiver.collectJob = value
    }
}
