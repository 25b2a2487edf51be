/*
 * Always returns the one shared AuthViewModelProviderFactory instance as the phone screen's view
 * model factory.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import androidx.lifecycle.ViewModelProvider
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthViewModelProviderFactory

internal object PhoneDependencyProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = AuthViewModelProviderFactory.INSTANCE
}
