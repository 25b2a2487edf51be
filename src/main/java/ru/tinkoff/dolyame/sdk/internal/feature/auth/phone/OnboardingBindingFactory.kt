/*
 * Turns an inflated onboarding dialog view into its generated view binding, as a function object
 * that a view-binding delegate can take.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.view.View
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameDialogPhoneNumberCollectionOnboardingBinding

internal object OnboardingBindingFactory : (View) -> DolyameDialogPhoneNumberCollectionOnboardingBinding {
    override fun invoke(view: View): DolyameDialogPhoneNumberCollectionOnboardingBinding =
        DolyameDialogPhoneNumberCollectionOnboardingBinding.bind(view)
}
