/*
 * Sealed result type: Created with an oldCardReplaced flag, Unknown, or one of seven stateless
 * Error objects, so an exhaustive when needs no else branch.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class UserCreationResult {
    sealed class Error : UserCreationResult() {
        object InvalidCard : Error()
        object UnknownCardNumber : Error()
        object CardAlreadyLinked : Error()
        object InvalidPhoneNumber : Error()
        object MoreThan200Bonuses : Error()
        object NeedConfirmation : Error()
        object Conflict : Error()
    }

    object Unknown : UserCreationResult()
    data class Created(val oldCardReplaced: Boolean) : UserCreationResult()
}
