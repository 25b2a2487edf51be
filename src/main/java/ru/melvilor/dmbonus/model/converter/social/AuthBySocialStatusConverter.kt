/*
 * Maps social-login transport objects onto AuthBySocialStatus domain states. fromError reads the
 * error code of a failed call, and fromResponse reads the status string of a successful one. Any
 * code not listed falls through to Unknown, so an unrecognised server value never becomes Success
 * or a specific error.
 */
package ru.melvilor.dmbonus.model.converter.social

import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.AuthBySocialError
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.AuthBySocialResponse

class AuthBySocialStatusConverter {

    fun fromError(authBySocialError: AuthBySocialError): AuthBySocialStatus {
        // Several codes collapse into Failure, and both card_already_linked and need_confirmation
        // become CardCreationError, so callers cannot tell these cases apart once converted.
        return when (authBySocialError.error) {
            "phone_invalid" -> AuthBySocialStatus.Error.Failure
            "unknown_card_number" -> AuthBySocialStatus.Error.UnknownCardNumber
            "user_deleted" -> AuthBySocialStatus.Error.DeletedAccount
            "card_already_linked" -> AuthBySocialStatus.Error.CardCreationError
            "token_invalid" -> AuthBySocialStatus.Error.Failure
            "auth_failed" -> AuthBySocialStatus.Error.Failure
            "code_incorrect" -> AuthBySocialStatus.Error.Failure
            "need_confirmation" -> AuthBySocialStatus.Error.CardCreationError
            else -> AuthBySocialStatus.Unknown
        }
    }

    fun fromResponse(authBySocialResponse: AuthBySocialResponse): AuthBySocialStatus {
        // Token and uid are read from the optional data block with safe calls, so an "authorized"
        // or "card_required" response without data still gives Success or UserCreation, with null
        // token and uid.
        return when (authBySocialResponse.status) {
            "phone_required" -> AuthBySocialStatus.Progress
            "card_required" -> AuthBySocialStatus.UserCreation(
                authBySocialResponse.data?.assesToken,
                authBySocialResponse.data?.uid
            )
            "authorized" -> AuthBySocialStatus.Success(
                authBySocialResponse.data?.assesToken,
                authBySocialResponse.data?.uid
            )
            else -> AuthBySocialStatus.Unknown
        }
    }
}
