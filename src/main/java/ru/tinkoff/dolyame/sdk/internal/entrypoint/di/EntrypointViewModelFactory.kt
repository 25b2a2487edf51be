/*
 * Builds EntryViewModel from the owning component: each collaborator is read from
 * component.dependencies at call time and passed by name into the constructor.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.di.api.ViewModelHandleFactory
import ru.tinkoff.dolyame.sdk.internal.entrypoint.EntryViewModel

internal class EntrypointViewModelFactory(internal val component: EntrypointComponent) : ViewModelHandleFactory {

    /**
     * Each call constructs a new EntryViewModel. Values are read through component.dependencies
     * instead of the component's lazy properties, so nothing is cached on the component by this
     * path.
     */
    override fun createViewModel(handle: SavedStateHandle): ViewModel {
        return EntryViewModel(
            configRepository = this.component.dependencies.configRepository,
            router = this.component.dependencies.router,
            screenProvider = this.component.dependencies.screenProvider,
            exitCoordinator = this.component.dependencies.exitCoordinator,
            commonErrorAnalytics = this.component.dependencies.commonErrorAnalytics,
            credentialsRepository = this.component.dependencies.credentialsRepository,
            bidCoordinator = this.component.dependencies.bidCoordinator,
            authManager = this.component.dependencies.authManager,
            logoutManager = this.component.dependencies.logoutManager
        )
    }
}
