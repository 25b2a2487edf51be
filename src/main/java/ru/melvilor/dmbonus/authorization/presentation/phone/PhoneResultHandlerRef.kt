package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.PhoneTextFieldMapper

/**
 * Wraps updatePhoneField as a callback; each mapped result is forwarded unchanged.
 */
class PhoneResultHandlerRef(private val viewModel: AuthEnterPhoneViewModel) : Function1<PhoneTextFieldMapper.DataModel, Unit> {

    override fun invoke(item: PhoneTextFieldMapper.DataModel) {
        viewModel.updatePhoneField(item)
    }
}
