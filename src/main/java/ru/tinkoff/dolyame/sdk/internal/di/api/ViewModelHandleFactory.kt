package ru.tinkoff.dolyame.sdk.internal.di.api

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Builds a feature's view model from the saved state handle of its creation extras. */
internal interface ViewModelHandleFactory {
    fun createViewModel(handle: SavedStateHandle): ViewModel
}
