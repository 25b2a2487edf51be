/*
 * Closed set of authorization kinds; only ChangeNumber carries data, a phone defaulting to empty.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class AuthorizationTypeModel {
    data object SilentAuthorization : AuthorizationTypeModel()
    data object Authorization : AuthorizationTypeModel()
    data object SocialAuthorization : AuthorizationTypeModel()
    class ChangeNumber(val phone: String = "") : AuthorizationTypeModel()
}
