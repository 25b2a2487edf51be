package ru.melvilor.dmbonus.domain.basket

import kotlinx.coroutines.flow.m1

/**
 * Callers drive start and stop. observeState exposes the emitted state.
 */
interface BasketStateSource {
    fun start()
    fun stop()
    fun observeState(): m1<*>
}
