/*
 * Attaches a bearer token to each outgoing request, logs failed responses and retries them, and
 * shows an error screen when credentials are gone. intercept bridges OkHttp's blocking call to the
 * suspending token lookup with runBlocking, so the calling thread waits for the token. An
 * EmptyCredentialsException from the lookup becomes an IOException if the request set the
 * doNotLogout header. Otherwise it emits true on refreshEventsFlow, replaces the navigation root
 * and is rethrown.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor

import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.NetworkFailure
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AccessTokenProvider
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyCredentialsException
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.SdkNotAvailableScreenProvider
import ru.tinkoff.dolyame.sdk.internal.feature.errors.BidNotAvailableErrorFragment

internal class AuthInterceptor(
    private val accessTokenProvider: AccessTokenProvider,
    private val sdkNotAvailableScreenProvider: SdkNotAvailableScreenProvider,
    private val eventLogsFactory: LogEventMapper,
    private val logger: Logger
) : Interceptor {

    /**
     * With replay = 1 and DROP_OLDEST only the latest signal is kept, so tryEmit never fails and a
     * collector that subscribes later still gets the last logout event.
     */
    private val refreshEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val refreshEventsFlow: SharedFlow<Boolean> = refreshEvents.asSharedFlow()

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking(EmptyCoroutineContext) {
        var request = chain.request()
        // A missing header, or any value other than "true" in any letter case, means false. The
        // header is stripped on the next line, so it never reaches the server.
        val doNotLogout = request.headers["doNotLogout"]?.toBoolean() ?: false
        request = request.newBuilder().removeHeader("doNotLogout").build()
        var response = chain.proceed(addAuthHeader(request, false, doNotLogout))

        if (!response.isSuccessful) {
            val body = response.peekBody(Long.MAX_VALUE).string()
            val event = eventLogsFactory.toEvent(
                NetworkFailure(
                    url = request.url.toString(),
                    body = body,
                    correlationId = response.headers["x-correlation-id"],
                    errorCode = response.code
                )
            )
            logger.logEvent(event)
        }

        // Retry failed requests, refreshing the token after a 401
        var numberOfAttempts = 0
        // At most three retries, so a request can reach the network up to four times; URLs whose
        // last path segment is "create" are never retried. A refreshed token is asked for only
        // when the latest response was 401. For example, 401 then 500 refreshes on the first retry
        // but not on the second.
        while (!response.isSuccessful && numberOfAttempts < 3 && request.url.pathSegments.last() != "create") {
            response.close()
            val isTokenExpiredError = response.code == 401
            response = chain.proceed(addAuthHeader(request, isTokenExpiredError, doNotLogout))
            numberOfAttempts++
        }
        response
    }

    /**
     * getOrThrow turns a failed Result into its exception. Only EmptyCredentialsException is
     * caught here; any other exception propagates out of intercept.
     */
    private suspend fun addAuthHeader(request: Request, isTokenExpiredError: Boolean, doNotLogout: Boolean) = try {
        val token = accessTokenProvider.getAccessToken(isTokenExpiredError).getOrThrow()
        request.newBuilder().addHeader("Authorization", "Bearer $token").build()
    } catch (e: EmptyCredentialsException) {
        if (doNotLogout) {
            throw IOException("Unauthorized")
        } else {
            refreshEvents.tryEmit(true)
            val router = sdkNotAvailableScreenProvider.router
            router.newRootScreen(FragmentScreen { BidNotAvailableErrorFragment() })
            throw e
        }
    }
}
