/*
 * Sealed outcome of creating a user: Unknown, a Created success that reports whether an old card
 * was replaced, or one of seven stateless errors.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.auth.create

sealed class UserCreationResult {

    object Unknown : UserCreationResult()

    data class Created(
        val oldCardReplaced: Boolean,
    ) : UserCreationResult()

    /**
     * Grouping the errors under one sealed parent lets a caller handle every failure with a single
     * is Error branch.
     */
    sealed class Error : UserCreationResult() {
        object InvalidPhoneNumber : Error()
        object UnknownCardNumber : Error()
        object InvalidCard : Error()
        object MoreThan200Bonuses : Error()
        object NeedConfirmation : Error()
        object Conflict : Error()
        object CardAlreadyLinked : Error()
    }
}
