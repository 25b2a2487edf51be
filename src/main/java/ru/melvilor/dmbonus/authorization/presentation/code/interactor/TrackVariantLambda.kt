/*
 * Sends one analytics event per phone result, tagged with the variant's label. Success and
 * UserNotFound both report an auth-type event. Every other result reports an auth error event that
 * carries no throwable.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent

class TrackVariantLambda(
    private val repository: AuthCodeInteractor,
    private val model: AuthVariantCodeModel,
) {
    operator fun invoke(phoneModel: AuthPhoneResult) {
        // UserNotFound counts as a successful outcome here, so it is never reported as an error.
        val isSuccess = phoneModel is AuthPhoneResult.Success
            || phoneModel is AuthPhoneResult.UserNotFound

        if (isSuccess) {
            val eventParams = AuthTypeEvent.AuthTypeParams(
                authType = model.label
            )

            repository.authTypeEvent.report(eventParams)
        } else {
            // The throwable is null because this branch sees only a non-success result, not an
            // exception.
            val eventErrorParams = AuthErrorEvent.AuthErrorParams(
                authType = model.label,
                throwable = null
            )
            repository.authErrorEvent.report(eventErrorParams)
        }
    }
}
