package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextFieldItemMapper

/**
 * Wraps updatePhoneFieldState as a callback; each mapped result is forwarded unchanged.
 */
class PhoneResultHandlerRef(private val viewModel: AuthEnterPhoneViewModel) : Function1<AuthPhoneTextFieldItemMapper.DataModel, Unit> {

    override fun invoke(item: AuthPhoneTextFieldItemMapper.DataModel) {
        viewModel.updatePhoneFieldState(item)
    }
}
