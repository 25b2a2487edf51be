/*
 * Builds ViewModels from a component found through keyProvider. viewModelCreator receives that
 * component, the class and a SavedStateHandle. Each ViewModel gets a closeable, so clearing it
 * reports the model class to releaseListener.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

internal class ComponentViewModelFactory<C : Any>(
    val keyProvider: (Any) -> C?,
    val releaseListener: (Any) -> Unit,
    val viewModelCreator: (C, Class<*>, SavedStateHandle) -> ViewModel?
) : ViewModelProvider.Factory {
    /**
     * Null from viewModelCreator means the class is unsupported, and this throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> createViewModel(modelClass: Class<T>, extras: CreationExtras): T {
        // The model class itself is the lookup key. A null component aborts with
        // IllegalStateException.
        val component = keyProvider(modelClass) ?: error("No component for ${modelClass.name}")
        val viewModel = viewModelCreator(component, modelClass, extras.createSavedStateHandle())
            ?: error("Unknown ViewModel ${modelClass.name}")
        // On clear, ViewModelCloseable passes this same modelClass to releaseListener, pairing
        // release with the lookup key.
        viewModel.addCloseable(ViewModelCloseable(this, modelClass))
        // Unchecked cast. It holds only if viewModelCreator returns an instance of modelClass.
        return viewModel as T
    }

    /**
     * Androidx calls this overload with creation extras, and it delegates entirely to
     * createViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        createViewModel(modelClass, extras)
}
