/*
 * Keeps view models in the activity's store, so they outlive this fragment and are shared across
 * that activity.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import androidx.lifecycle.ViewModelStore

internal class PhoneViewModelStoreProvider(private val fragment: PhoneFragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
