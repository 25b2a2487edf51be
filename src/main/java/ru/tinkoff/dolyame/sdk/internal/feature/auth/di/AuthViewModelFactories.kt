/*
 * Two ViewModelHandleFactory implementations build the phone and code screens' view models from
 * AuthComponent.dependencies. Each factory keeps only the component, so the arguments are read
 * when createViewModel runs, not when the factory is made.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.di.api.ViewModelHandleFactory
import ru.tinkoff.dolyame.sdk.internal.feature.auth.otp.OtpViewModel
import ru.tinkoff.dolyame.sdk.internal.feature.auth.phone.PhoneInputViewModel

/** The code screen's view model over the auth component's dependencies. */
internal class OtpViewModelFactory(private val component: AuthComponent) : ViewModelHandleFactory {
    override fun createViewModel(handle: SavedStateHandle): ViewModel = with(component.dependencies) {
        // The SavedStateHandle is not used here, and this view model gets only shared
        // dependencies.
        OtpViewModel(router, authRepository, bidCoordinator, phoneAnalytics, logger, screenProvider)
    }
}

/** The phone screen's view model over the auth component's dependencies. */
internal class PhoneViewModelFactory(private val component: AuthComponent) : ViewModelHandleFactory {
    override fun createViewModel(handle: SavedStateHandle): ViewModel = with(component.dependencies) {
        // The arguments are positional, so their order must match PhoneInputViewModel's
        // constructor, with the saved-state handle first.
        PhoneInputViewModel(
            handle, dolyamePurchaseRepository, configRepository, authCoordinator, credentialsRepository,
            bidCoordinator, logoutManager, phoneAnalytics, router, screenProvider
        )
    }
}
