/*
 * Closed set of social sign-in states, so an exhaustive when must cover each nested Error object
 * as well.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class AuthBySocialStatus {
    object Progress : AuthBySocialStatus()
    object Unknown : AuthBySocialStatus()

    /**
     * Success and UserCreation have the same nullable fields, so only the subtype tells them
     * apart.
     */
    data class Success(
        val accesToken: String?,
        val uid: String?
    ) : AuthBySocialStatus()

    data class UserCreation(
        val accesToken: String?,
        val uid: String?
    ) : AuthBySocialStatus()

    /**
     * Error is itself sealed, so one is-Error branch covers every failure kind.
     */
    sealed class Error() : AuthBySocialStatus(){
        object Failure : Error()
        object IncorrectCode : Error()
        object DeletedAccount : Error()
        object UnknownCardNumber : Error()
        object CardCreationError : Error()
    }
}
