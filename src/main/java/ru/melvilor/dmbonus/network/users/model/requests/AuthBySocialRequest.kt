/*
 * Groups social-login inputs, all of them nullable. The user, iso and redirect_uri fields default
 * to null, and redirect_uri keeps snake_case because its name is used as the field name.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class AuthBySocialRequest(val type: String?, val token: String?, val code: String?, val user: AuthBySocialUser? = null, val site: String?, val iso: String? = null, val redirect_uri: String? = null)
