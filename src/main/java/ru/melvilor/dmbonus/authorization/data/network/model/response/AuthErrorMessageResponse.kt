/*
 * Gson target for a 400 error body. message is null when that field is absent.
 */
package ru.melvilor.dmbonus.authorization.data.network.model.response

class AuthErrorMessageResponse(
    val message: String?,
)
