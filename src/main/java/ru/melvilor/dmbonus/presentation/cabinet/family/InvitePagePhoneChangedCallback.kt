/*
 * When enabled, records the entered phone and its validity on the view model, and rebuilds the
 * invite page state when the text changes.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class InvitePagePhoneChangedCallback(
    private val enableCallbacks: Boolean,
    private val model: FamilyViewModel
) : (Boolean, String, String) -> Unit {
    override fun invoke(valid: Boolean, phone: String, formattedPhone: String) {
        if (enableCallbacks) {
            // Compared before assignment, so an unchanged phone skips the rebuild.
            val phoneChanged = model.phoneText != phone
            model.phoneText = phone
            model.phoneValidated = valid

            if (phoneChanged) {
                model.needValidatePhone = false
                model.generateInvitePageState()
            }
        }
    }
}
