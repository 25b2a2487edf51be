package ru.melvilor.dmbonus.domain.cart.repository

import kotlinx.coroutines.flow.MutableSharedFlow


interface CartChangeRepository {

    enum class ChangeType {
        CHANGED,
        MINI_CHANGED,
        PROGRESS,
        PROGRESS_MINI,
    }

    val changeFlow: MutableSharedFlow<ChangeType>

    /**
     * emitChange tells of a progress of the full or the mini cart; emitMiniChange and emitProgress
     * take the hash of the full or the mini cart model saved, and emit when it differs from the last one.
     */
    suspend fun emitChange(isMiniCart: Boolean)

    suspend fun emitMiniChange(cartHashCode: Int)

    suspend fun emitProgress(cartHashCode: Int)
}
