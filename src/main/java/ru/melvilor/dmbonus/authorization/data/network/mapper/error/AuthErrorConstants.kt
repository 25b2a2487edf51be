/*
 * HTTP status codes that the auth error mappers and the social mapper compare responses against.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.error

internal object AuthErrorConstants {

    const val BAD_REQUEST_CODE = 400
    const val NOT_FOUND_CODE = 404
    const val TOO_MANY_REQUESTS_CODE = 429
    const val I_TEAPOT_CODE = 418

}
