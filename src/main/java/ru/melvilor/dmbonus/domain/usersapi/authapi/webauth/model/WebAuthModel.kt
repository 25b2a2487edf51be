/*
 * A web auth request with required id, status and authDate strings and optional info.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model

data class WebAuthModel (
    val id: String,
    val status: String,
    val authDate: String,
    val info: WebAuthInfoModel?
)
