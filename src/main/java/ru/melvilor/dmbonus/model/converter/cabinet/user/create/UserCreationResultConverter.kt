/*
 * Turns the result of a create-user call into a UserCreationResult. fromError maps the error
 * message string to a specific Error case, and fromResponse wraps a successful response as
 * Created.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user.create

import ru.melvilor.dmbonus.model.domain.cabinet.auth.create.UserCreationResult
import ru.melvilor.dmbonus.model.transport.cabinet.auth.create.CreateUserError
import ru.melvilor.dmbonus.model.transport.cabinet.auth.create.CreateUserResponse

internal class UserCreationResultConverter {

    /**
     * Only the seven listed message strings produce specific errors. Any other message, including
     * one spelled differently or in another letter case, becomes Unknown rather than an Error
     * subtype.
     */
    fun fromError(error: CreateUserError): UserCreationResult =
        when (error.message) {
            "need_confirmation" -> UserCreationResult.Error.NeedConfirmation
            "invalid_phone_number" -> UserCreationResult.Error.InvalidPhoneNumber
            "conflict" -> UserCreationResult.Error.Conflict
            "invalid_card" -> UserCreationResult.Error.InvalidCard
            "card_already_linked" -> UserCreationResult.Error.CardAlreadyLinked
            "unknown_card_number" -> UserCreationResult.Error.UnknownCardNumber
            "more_than_200_bonuses" -> UserCreationResult.Error.MoreThan200Bonuses
            else -> UserCreationResult.Unknown
        }

    /**
     * Only replacedOldCard is read from the response; it becomes oldCardReplaced.
     */
    fun fromResponse(response: CreateUserResponse): UserCreationResult =
        UserCreationResult.Created(
            oldCardReplaced = response.replacedOldCard
        )
}
