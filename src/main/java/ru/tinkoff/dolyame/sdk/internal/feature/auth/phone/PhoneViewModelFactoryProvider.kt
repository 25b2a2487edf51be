/*
 * Returns the host activity's default view model factory, so view models are built by the
 * activity's factory, not the fragment's.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import androidx.lifecycle.ViewModelProvider

internal class PhoneViewModelFactoryProvider(private val fragment: PhoneFragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
