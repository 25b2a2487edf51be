/*
 * Holds optional phone, uuid and card values for the user in a social sign-in.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class AuthBySocialUserModel(
    val phone: String?,
    val uuid: String?,
    val card: String?
)
