package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.domain.usersapi.model.EditUserException
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

/**
 * A conflict sends the user back to personal data with a message. Any other failure shows the
 * generic error and then resets the request state to Idle without notifying.
 */
internal class ChangePhoneErrorHandler(private val delegate: SmsCodeVariantDelegate) {
    suspend operator fun invoke(error: Throwable) {
        with(delegate) {
            if (error is EditUserException.Conflict) {
                navigation.showSnackbarText(
                    text = resManager.getString(R.string.cabinet_change_phone_conflict_message),
                    animated = false
                )
                navPersonalDataSettings.openPersonalData()
            } else {
                updateRequestState(RequestState.Error(message = resManager.getString(R.string.general_toast_error)))
                requestState = RequestState.Idle
            }
        }
    }
}
