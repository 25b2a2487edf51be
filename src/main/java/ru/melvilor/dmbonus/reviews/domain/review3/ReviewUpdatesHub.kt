/*
 * Broadcasts review updates to collectors through a shared flow that keeps no replay, so late
 * collectors miss earlier updates; updateState uses tryEmit, which never suspends, and a lagging
 * collector's one-slot buffer drops the oldest pending update.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor

class ReviewUpdatesHub : ReviewUpdatedInteractor {
    private val updateBus =
        MutableSharedFlow<ReviewUpdatedInteractor.ReviewUpdate>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    override fun observeState() = updateBus.asSharedFlow()

    override fun updateState(update: ReviewUpdatedInteractor.ReviewUpdate) {
        updateBus.tryEmit(update)
    }
}
