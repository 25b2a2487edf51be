package ru.melvilor.dmbonus.cart

import kotlinx.coroutines.w1

class CartViewModelJobReference(private val receiver: CartListViewModel) {
    /**
     * Reads and writes go straight to receiver.collectJob.
     */
    fun get(): w1? = receiver.collectJob

    fun set(value: w1?) {
        receiver.collectJob = value
    }
}
