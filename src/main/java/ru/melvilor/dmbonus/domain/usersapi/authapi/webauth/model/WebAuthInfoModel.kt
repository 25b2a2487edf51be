/*
 * Extra detail about a web auth request; the browser may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model

data class WebAuthInfoModel (
    val browser: String?
)
