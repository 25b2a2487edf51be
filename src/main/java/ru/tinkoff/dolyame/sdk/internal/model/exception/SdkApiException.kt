package ru.tinkoff.dolyame.sdk.internal.model.exception

/** An error answer of the SDK's API, with its body. */
internal class SdkApiException(
    message: String,
    val errorResponse: ErrorResponse? = null,
) : Exception(message)
