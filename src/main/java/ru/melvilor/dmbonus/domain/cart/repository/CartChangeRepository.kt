package ru.melvilor.dmbonus.domain.cart.repository

import kotlinx.coroutines.flow.MutableSharedFlow


interface CartChangeRepository {

    enum class ChangeType {
        CHANGED,
        MINI_CHANGED,
        PROGRESS,
        PROGRESS_MINI,
    }

    fun changeFlow(): MutableSharedFlow<ChangeType>

    /**
     * Both emitChange and emitMiniChange take positionLimit; emitProgress takes isMini instead.
     */
    suspend fun emitChange(positionLimit: Int)

    suspend fun emitMiniChange(positionLimit: Int)

    suspend fun emitProgress(isMini: Boolean)
}
