/*
 * Models a social-network sign-in as idle, in progress, one of several error kinds, or a success
 * or user-creation result that carries an optional access token and uid.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.auth.social

sealed class AuthBySocialStatus {
    object Unknown : AuthBySocialStatus()
    object Progress : AuthBySocialStatus()
    sealed class Error : AuthBySocialStatus(){
        object UnknownCardNumber: Error()
        object Failure: Error()
        object DeletedAccount: Error()
        object CardCreationError: Error()
    }
    data class Success(
        val accesToken: String?,
        val uid: String?
    ) : AuthBySocialStatus()

    data class UserCreation(
        val accesToken: String?,
        val uid: String?
    ) : AuthBySocialStatus()
}
