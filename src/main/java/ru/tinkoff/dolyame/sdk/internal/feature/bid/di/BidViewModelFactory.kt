/*
 * Builds the BidViewModel with the given base URL and the config repository and bid coordinator
 * taken from the BidComponent. Both create overloads hand off to a wrapped
 * ComponentViewModelFactory.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentReleaseListener
import ru.tinkoff.dolyame.sdk.internal.di.api.ComponentViewModelFactory
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.bid.BidViewModel

internal class BidViewModelFactory(baseUrlToCheck: String) : ViewModelProvider.Factory {

    /**
     * The key provider fetches the BidComponent from the Injector for whatever key object it is
     * handed.
     */
    private val factory = ComponentViewModelFactory(
        keyProvider = { keyObject: Any ->
            Injector.getLazyComponent(BidComponent::class.java, keyObject)
        },
        releaseListener = ComponentReleaseListener,
        viewModelCreator = { component, modelClass, handle ->
            when (modelClass) {
                // BidViewModel is the only class this creator builds. Any other requested class
                // gets null.
                BidViewModel::class.java -> BidViewModel(
                    baseUrlToCheck = baseUrlToCheck,
                    configRepository = component.dependencies.configRepository,
                    bidCoordinator = component.dependencies.bidCoordinator
                )
                else -> null
            }
        },
    )

    /**
     * The overload without extras passes the class straight to the wrapped factory's create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(modelClass)
    }

    /**
     * When creation extras are supplied, the wrapped factory's createViewModel is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return factory.createViewModel(modelClass, extras)
    }
}
