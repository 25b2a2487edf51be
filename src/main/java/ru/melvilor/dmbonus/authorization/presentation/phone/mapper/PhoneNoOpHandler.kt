/*
 * Handler for text-field data models that does nothing with any model it receives.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

class PhoneNoOpHandler : (AuthPhoneTextFieldItemMapper.DataModel) -> Unit {

    override fun invoke(model: AuthPhoneTextFieldItemMapper.DataModel) {}
}
