package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

/**
 * Default onValueChanged for DataModel; it ignores every model it receives.
 */
internal class PhoneNoOpHandler : (PhoneTextFieldMapper.DataModel) -> Unit {

    override fun invoke(model: PhoneTextFieldMapper.DataModel) {}
}
