/*
 * Phone-input callback that forwards validity, formatted phone and the new-invite flag to
 * onPhoneValueChanged, dropping the raw phone.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class InvitePhoneChangedHandler(
    private val isNewInvite: Boolean,
    private val viewModel: FamilyViewModel,
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(isValid: Boolean, phone: String, rawPhone: String) = FamilyViewModel.onPhoneValueChanged(isNewInvite, viewModel, isValid, phone)
}
