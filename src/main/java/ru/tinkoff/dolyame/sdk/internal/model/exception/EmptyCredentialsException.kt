package ru.tinkoff.dolyame.sdk.internal.model.exception

/** No usable credentials: none stored, or the server ended the session for good. */
internal class EmptyCredentialsException(
    message: String,
    val errorResponse: ErrorResponse? = null,
) : Exception(message)
