/*
 * Supplies the host activity's default creation extras, so view models get the activity's extras,
 * not the fragment's.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import androidx.lifecycle.viewmodel.CreationExtras

internal class PhoneCreationExtrasProvider(private val fragment: PhoneFragment) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
