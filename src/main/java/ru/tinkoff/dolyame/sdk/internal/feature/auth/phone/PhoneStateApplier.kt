/*
 * Applies a text-field model to the phone screen. It stores the model's pattern on the fragment
 * for PhoneInputWatcher, sets the continue button against the current text, and fills in the
 * model's text only on a fresh start.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import android.os.Bundle

internal class PhoneStateApplier(private val fragment: PhoneFragment, private val savedState: Bundle?) {
    operator fun invoke(field: TextFieldUiModel) {
        fragment.phoneNumber = field.regex
        val binding = fragment.binding
        val button = binding.buttonContinue
        val smartInput = fragment.binding.silPhoneNumber
        val phoneNumber = field.regex
        val input = smartInput.text

        button.isEnabled = if (phoneNumber != null) Regex(phoneNumber).matches(input) else !input.isBlank()

        // Restored state already holds the entered text
        if (savedState == null) {
            binding.silPhoneNumber.setText(field.text.orEmpty())
        }
    }
}
