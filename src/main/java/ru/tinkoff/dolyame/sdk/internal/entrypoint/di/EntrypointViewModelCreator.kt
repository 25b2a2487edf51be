/*
 * Decides whether an EntrypointComponent can build a requested view model and, if so, builds a
 * fresh EntryViewModel through the component's factory, forwarding the SavedStateHandle.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.entrypoint.EntryViewModel

internal class EntrypointViewModelCreator : (EntrypointComponent, Class<*>, SavedStateHandle) -> ViewModel? {

    companion object {
        val INSTANCE = EntrypointViewModelCreator()
    }

    override fun invoke(
        component: EntrypointComponent,
        modelClass: Class<*>,
        handle: SavedStateHandle
    ): ViewModel? {
        // This is an exact class comparison, so a subclass or any other class yields null and
        // leaves the unsupported request to the caller.
        return if(modelClass == EntryViewModel::class.java) {
            component.viewModelFactory.createViewModel(handle)
        } else {
            null
        }
    }
}
