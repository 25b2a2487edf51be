/*
 * Receives mask-parsed phone input and mirrors it into the view model only while input is enabled.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Обрабатывает ввод номера телефона пользователем.
 *
 * Связано с:
 * - [FamilyViewModel]
 */
internal class PhoneInputListener(
    private val enabled: Boolean,
    private val model: FamilyViewModel,
) : (Boolean, String, String) -> Unit {

    override fun invoke(isValid: Boolean, extractedValue: String, formattedValue: String) {
        if (enabled) {
            // Validity is stored on every call, even when the number is unchanged.
            model.phoneValid = isValid
            // The error is cleared and the UI redrawn only when the extracted digits actually
            // differ.
            if (model.phone != extractedValue) {
                model.phone = extractedValue
                model.phoneError = false
                model.updateUi()
            }
        }
    }

}
