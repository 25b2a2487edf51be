/*
 * Chooses which of an AuthComponent's factories should build a requested view model, then calls
 * that factory with the SavedStateHandle.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.tinkoff.dolyame.sdk.internal.di.api.ViewModelHandleFactory
import ru.tinkoff.dolyame.sdk.internal.feature.auth.otp.OtpViewModel
import ru.tinkoff.dolyame.sdk.internal.feature.auth.phone.PhoneInputViewModel

internal class AuthViewModelCreator: (AuthComponent, Class<*>, SavedStateHandle) -> ViewModel? {
    companion object {
        val INSTANCE = AuthViewModelCreator()
    }

    override fun invoke(
        component: AuthComponent,
        modelClass: Class<*>,
        handle: SavedStateHandle
    ): ViewModel? {
        // Classes must match exactly. OtpViewModel selects otpFactory and PhoneInputViewModel
        // selects phoneFactory. Any other class, including a subclass of either, falls to else,
        // and the elvis then returns null before anything is created.
        val viewModelHandleFactory: ViewModelHandleFactory = when (modelClass) {
            OtpViewModel::class.java -> component.otpFactory
            PhoneInputViewModel::class.java -> component.phoneFactory
            else -> null
        } ?: return null
        return viewModelHandleFactory.createViewModel(handle)
    }
}
