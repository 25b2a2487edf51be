package ru.melvilor.dmbonus.reviews.delegates.state

import androidx.lifecycle.SavedStateHandle

/**
 * restoreState must accept a null handle, while saveState always receives one.
 */
interface SavedStateStore {
    fun saveState(savedStateHandle: SavedStateHandle)
    fun restoreState(savedStateHandle: SavedStateHandle?)
}
