/*
 * Turns failed HTTP responses into SDK exceptions when their body parses as an ErrorResponse, and
 * only logs them when it does not. Successful responses pass through untouched. Unparsable
 * failures are logged as a NetworkFailure and returned to the caller. Parsable ones are logged as
 * a warning, closed and thrown: as EmptyCredentialsException when isFinal is true, and as
 * SdkApiException otherwise.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor

import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.NetworkFailure
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyCredentialsException
import ru.tinkoff.dolyame.sdk.internal.model.exception.ErrorResponse
import ru.tinkoff.dolyame.sdk.internal.model.exception.SdkApiException

internal class ErrorResponseInterceptor(
    private val json: Json,
    private val eventLogsFactory: LogEventMapper,
    private val logger: Logger
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful) return response
        // peekBody copies the body without consuming it, so if decoding fails the response can
        // still be returned with its body readable.
        val body = response.peekBody(Long.MAX_VALUE).string()
        val errorResponse = runCatching {
            json.decodeFromString(ErrorResponse.serializer(), body)
        }.getOrNull()
        if (errorResponse == null) {
            val event = eventLogsFactory.toEvent(
                NetworkFailure(
                    url = request.url.toString(),
                    body = body,
                    correlationId = response.headers["x-correlation-id"],
                    errorCode = response.code
                )
            )
            logger.logEvent(event)
        } else {
            logger.warn(
                tag = "sso",
                message = "SSO error: $errorResponse",
                params = mapOf(
                    "errorCode" to errorResponse.errorCode,
                    "errorDescription" to errorResponse.errorDescription,
                    "x-trace-id" to response.headers["x-trace-id"]
                )
            )
            val message = errorResponse.errorMessage ?: errorResponse.errorCode
            response.close()
            // Comparing with true means a null isFinal counts as not final.
            throw if (errorResponse.isFinal == true) {
                EmptyCredentialsException(message, errorResponse)
            } else {
                SdkApiException(message, errorResponse)
            }
        }
        return response
    }
}
