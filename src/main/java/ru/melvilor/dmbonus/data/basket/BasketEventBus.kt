/*
 * Acts as the basket state source: a shared flow of Unit signals that subscribers observe, with
 * start and stop each pushing the same signal into it.
 */
package ru.melvilor.dmbonus.data.basket

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.domain.basket.BasketStateSource

class BasketEventBus : BasketStateSource {

    /**
     * One replayed slot plus DROP_OLDEST means tryEmit never fails for lack of space, and a late
     * subscriber still receives the latest signal at once.
     */
    private val events = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun observeState(): MutableSharedFlow<Unit> = events

    override fun start() {
        events.tryEmit(Unit)
    }

    override fun stop() {
        events.tryEmit(Unit)
    }
}
