/*
 * Supplies the auth view model factory as a no-argument function, which is the shape viewModels
 * expects for factoryProducer.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import androidx.lifecycle.ViewModelProvider
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthViewModelProviderFactory

internal object DiModuleLambda : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return AuthViewModelProviderFactory.INSTANCE
    }
}
