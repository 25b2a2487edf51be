package ru.melvilor.dmbonus.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response with its headers (names lower-cased); a failed status or a
 * missing body throws [HttpException].
 */
fun <T : Any> Response<T>.bodyWithHeadersOrThrow(): Pair<T, Map<String, String>> {
    val body = body()
    if (!isSuccessful || body == null) throw HttpException(this)
    return body to headers().associate { (name, value) -> name.lowercase() to value }
}
