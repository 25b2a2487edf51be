/*
 * Bundles the inputs for a social sign-in, and every field may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

/**
 * iso and redirectUri default to null when they are left out.
 */
class AuthBySocialModel(
    val type: String?,
    val token: String?,
    val code: String?,
    val user: AuthBySocialUserModel?,
    val site: String?,
    val iso:String? = null,
    val redirectUri: String? = null
)
