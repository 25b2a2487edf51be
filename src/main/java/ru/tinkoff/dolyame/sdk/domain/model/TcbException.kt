/*
 * Throwable data class whose nullable errorMessage becomes the Exception message, alongside
 * response code, optional codes and correlation id.
 */
package ru.tinkoff.dolyame.sdk.domain.model

data class TcbException(
    val responseCode: Int,
    val code: String?,
    val errorDetailCode: TcbExceptionCode,
    val errorMessage: String?,
    val correlationId: String?
) : Exception(errorMessage)
