/*
 * Guards every request against non-HTTP URLs, then handles 403 responses. If the body contains
 * "invalid_csrf" and the request carried an X-CSRF-Token, the request is retried once with a fresh
 * token. Any other 403 throws UnauthorizedError with the request URL. A second 403 after the retry
 * throws UnauthorizedError(null).
 */
package ru.melvilor.dmbonus.network.interceptor

import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.melvilor.dmbonus.UnauthorizedError
import ru.melvilor.dmbonus.domain.exceptions.model.RequestErrorModel
import ru.melvilor.dmbonus.domain.token.TokenInteractor as GetTokenInteractor
import ru.melvilor.dmbonus.utils.logTagVerbose

class CheckAuthInterceptor constructor(
    private val getTokenInteractor: dagger.Lazy<GetTokenInteractor>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestUrl = chain.request().url.toString()
        // The check is a plain prefix test. Throwing IOException before any network call sends bad
        // URLs down the normal network-failure path.
        if (!requestUrl.startsWith("https:") && !requestUrl.startsWith("http:")) {
            logTagVerbose("Wrong URL in OkHttp: $requestUrl")
            throw IOException("Wrong URL in OkHttp: $requestUrl")
        }
        val initResponse = chain.proceed(chain.request())
        if (initResponse.code == UNAUTHORIZED_ERROR_CODE) {
            // string() consumes the body, so initResponse is never returned from this branch: it
            // either retries or throws.
            val bodyString = initResponse.body?.string().orEmpty()
            val initRequest = initResponse.request
            val requestToken = initRequest.header(CSRF_HEADER)
            // Invalid CSRF token
            if (bodyString.contains(INVALID_CSRF) && requestToken != null) {
                val newToken = getToken(requestToken)
                val newRequest = initRequest.newBuilder().apply {
                    removeHeader(CSRF_HEADER)
                    header(CSRF_HEADER, newToken)
                }.build()
                val finalResponse = chain.proceed(newRequest)
                // A 403 even with a fresh token means the session itself is rejected. The response
                // is closed before throwing so the connection is not leaked.
                if (finalResponse.code == UNAUTHORIZED_ERROR_CODE) {
                    finalResponse.close()
                    throw UnauthorizedError(null)
                }
                return finalResponse
            } else {
                throw UnauthorizedError(RequestErrorModel(requestUrl))
            }
        }
        return initResponse
    }

    /**
     * A cached token is tried first and reloaded only when it equals the token that just failed.
     * Example: the request sent "abc" and the cache still returns "abc", so a forced reload
     * follows. If the cache returns "def", which was refreshed elsewhere, "def" is used without
     * another fetch.
     */
    private fun getToken(requestToken: String?): String = runBlocking(EmptyCoroutineContext) {
        var token = getTokenInteractor.get().tokenRepository.fetchToken(forceReload = false)
        if (requestToken == token) {
            token = getTokenInteractor.get().tokenRepository.fetchToken(forceReload = true)
        }
        return@runBlocking token
    }

    private companion object {
        const val UNAUTHORIZED_ERROR_CODE = 403
        const val INVALID_CSRF = "invalid_csrf"
        const val CSRF_HEADER = "X-CSRF-Token"
    }
}
