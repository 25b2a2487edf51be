/*
 * Exposes the auth view models to Android's ViewModelProvider through one shared factory. It
 * delegates to a ComponentViewModelFactory wired with AuthComponentKeyProvider, the shared
 * ComponentReleaseListener and AuthViewModelCreator.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentReleaseListener
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentViewModelFactory

internal class AuthViewModelProviderFactory : ViewModelProvider.Factory {

    companion object {
        val INSTANCE = AuthViewModelProviderFactory()
    }

    private val delegateFactory = ComponentViewModelFactory(
        keyProvider = AuthComponentKeyProvider.INSTANCE,
        releaseListener = ComponentReleaseListener,
        viewModelCreator = AuthViewModelCreator.INSTANCE
    )

    override fun <T : ViewModel> create(modelClass: Class<T>): T = delegateFactory.create(modelClass)

    /**
     * Requests that carry CreationExtras go through the delegate's createViewModel, while the
     * plain overload above goes through its create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return delegateFactory.createViewModel(modelClass, extras)
    }
}
