/*
 * Lets callers start and stop a basket state source and observe its shared flow.
 */
package ru.melvilor.dmbonus.domain.basket

import kotlinx.coroutines.flow.MutableSharedFlow


interface BasketStateSource {
    fun start()
    fun stop()
    fun observeState(): MutableSharedFlow<*>
}
