/*
 * Enables or disables continue on each edit of the phone field, but only while the fragment is
 * visible.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.text.Editable
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentPhoneBinding

internal class PhoneInputWatcher(
    private val fragment: PhoneFragment,
    private val binding: DolyameFragmentPhoneBinding
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        if (fragment.isVisible) {
            val button = binding.buttonContinue
            val smartInput = binding.silPhoneNumber
            val phoneNumber = fragment.phoneNumber
            val input = smartInput.text

            // Without a pattern any non-blank input is accepted
            button.isEnabled = if (phoneNumber != null) Regex(phoneNumber).matches(input) else !input.isBlank()
        }
    }
}
