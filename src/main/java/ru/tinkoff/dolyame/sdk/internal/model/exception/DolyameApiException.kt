package ru.tinkoff.dolyame.sdk.internal.model.exception

/** An error answer of the bid API: HTTP code, error code, correlation id, message and details. */
internal class DolyameApiException(
    val code: Int,
    val errorCode: ErrorCode,
    val correlationId: String?,
    val errorMessage: String?,
    val details: String?,
) : Exception(errorMessage)
