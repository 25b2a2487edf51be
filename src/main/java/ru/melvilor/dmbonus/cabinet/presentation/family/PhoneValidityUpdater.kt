/*
 * Marks the phone field as erroneous when validity changes, but only while input is enabled.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Реагирует на изменение валидности телефона.
 *
 * Связано с:
 * - [FamilyViewModel]
 */
internal class PhoneValidityUpdater(
    private val enabled: Boolean,
    private val model: FamilyViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (enabled) {
            // An empty field is never flagged; for example, isValid=false with phone "" gives
            // phoneError=false.
            model.phoneError = !isValid && model.phone.isNotBlank()
            model.updateUi()
        }
    }
}
