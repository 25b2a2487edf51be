/*
 * Phone-filled callback that reports the formatted phone to onPhoneValueChanged as valid, ignoring
 * the raw value.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class InvitePhoneFilledHandler(
    private val isNewInvite: Boolean,
    private val viewModel: FamilyViewModel,
) : Function2<String, String, Unit> {
    override fun invoke(phone: String, rawPhone: String) = FamilyViewModel.onPhoneValueChanged(isNewInvite, viewModel, true, phone)
}
