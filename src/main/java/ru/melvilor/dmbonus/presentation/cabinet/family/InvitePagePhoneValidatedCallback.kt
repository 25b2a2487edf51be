/*
 * When enabled, marks the phone as needing validation only if it failed validation and is
 * non-blank, then rebuilds the invite page state.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class InvitePagePhoneValidatedCallback(
    private val enableCallbacks: Boolean,
    private val model: FamilyViewModel
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (enableCallbacks) {
            model.needValidatePhone = !it && model.phoneText.isNotBlank()

            model.generateInvitePageState()
        }
    }
}
