package ru.melvilor.dmbonus.reviews.delegates.state

import androidx.lifecycle.SavedStateHandle

/**
 * restoreState2 must accept a null handle, while saveState always receives one.
 */
interface SavedStateStore {
    fun saveState(savedStateHandle: SavedStateHandle)
    fun restoreState2(savedStateHandle: SavedStateHandle?)
}
