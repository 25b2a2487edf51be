/*
 * Adapts the entrypoint wiring to Android's ViewModelProvider.Factory. One shared INSTANCE
 * delegates to a ComponentViewModelFactory that is configured with the key provider that finds the
 * EntrypointComponent, the shared ComponentReleaseListener, and the creator that builds
 * EntryViewModel.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentReleaseListener
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentViewModelFactory

internal class EntrypointViewModelProviderFactory : ViewModelProvider.Factory {

    companion object {
        val INSTANCE = EntrypointViewModelProviderFactory()
    }

    /**
     * The delegate is built once per factory object, so every request made through INSTANCE uses
     * the same delegate.
     */
    private val delegateFactory = ComponentViewModelFactory(
        keyProvider = EntrypointComponentKeyProvider.INSTANCE,
        releaseListener = ComponentReleaseListener,
        viewModelCreator = EntrypointViewModelCreator.INSTANCE
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T = delegateFactory.create(modelClass)

    /**
     * The overload that takes extras goes to the delegate's createViewModel, while the plain
     * overload above goes to its create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return delegateFactory.createViewModel(modelClass, extras)
    }
}
