/*
 * Rejects non-HTTP URLs and turns 403 responses into ForbiddenException, except a CSRF token
 * error, which is retried once with a fresh token. intercept checks each response in a fixed
 * order: the logout header, then the token error, then any other 403. forceUpdateToken and
 * getToken carry out the retry.
 */
package ru.melvilor.dmbonus.network.interceptor.error

import dagger.Lazy
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.domain.exceptions.model.UrlModel
import ru.melvilor.dmbonus.domain.token.TokenInteractor

class ForbiddenErrorInterceptor(
    private val getTokenInteractor: Lazy<TokenInteractor>
) : Interceptor {

    private companion object {
        const val HTTPS_SCHEME = "https:"
        const val HTTP_SCHEME = "http:"

        const val FORBIDDEN_CODE = 403

        const val LOGOUT_HEADER_KEY = "X-Global-Logout"
        const val TOKEN_HEADER_KEY = "X-CSRF-Token"

        const val TOKEN_ERROR_VALUE = "invalid_csrf"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any URL not starting with "http:" or "https:" fails as an IOException before anything is
        // sent.
        if(!isValidQuery(request)) {
            throw IOException("Wrong URL in OkHttp: ${request.url}")
        }

        val response = chain.proceed(request)
        when {
            // The logout header is checked on every response, not only on a 403, so it wins even
            // over a successful code.
            isRequestLogout(response) -> {
                response.close()
                throw ForbiddenException(getPayload(request, isLogoutUser = true))
            }
            isIncorrectToken(response) -> return forceUpdateToken(response, chain)
            isForbidden(response) -> {
                response.close()
                throw ForbiddenException(null)
            }
            else -> return response
        }
    }

    private fun forceUpdateToken(response: Response, chain: Interceptor.Chain): Response {
        val request = response.request
        // Without the token header there is nothing to compare against, so the request fails with
        // its URL as payload.
        val requestToken = request.header(TOKEN_HEADER_KEY) ?: throw ForbiddenException(getPayload(request))

        val token = getToken(requestToken)
        response.close()
        // There is exactly one retry: a 403 on the new response, whatever its body, is closed and
        // becomes ForbiddenException(null).
        val newResponse = chain.proceed(
            request.newBuilder()
                .removeHeader(TOKEN_HEADER_KEY)
                .addHeader(TOKEN_HEADER_KEY, token)
                .build()
        ).takeIf {
            if (isForbidden(it)) {
                it.close()
                false
            } else {
                true
            }
        }
        return newResponse ?: throw ForbiddenException(null)
    }

    private fun getPayload(request: Request, isLogoutUser: Boolean = false) = UrlModel(request.url.toString(), isLogoutUser)

    // Forces a token refresh when the stored token is the one the server just rejected
    private fun getToken(requestToken: String): String {
        // runBlocking holds the calling OkHttp thread until the token is fetched.
        return runBlocking {
            val nonForceToken = getTokenInteractor.get().tokenRepository.fetchToken(false)
            val currentToken = nonForceToken.takeIf { it != requestToken } ?: getTokenInteractor.get().tokenRepository.fetchToken(true)
            currentToken
        }
    }

    private fun isForbidden(response: Response): Boolean = response.code == FORBIDDEN_CODE

    private fun isIncorrectToken(response: Response): Boolean {
        // Only 403 bodies are peeked. Peeking leaves the body unconsumed, so the response can
        // still be read downstream.
        val isIncorrectToken = isForbidden(response) && response.peekBody(Long.MAX_VALUE).string().contains(TOKEN_ERROR_VALUE)
        return isIncorrectToken
    }

    private fun isValidQuery(request: Request): Boolean {
        val url = request.url.toString()
        return url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME)
    }

    private fun isRequestLogout(response: Response): Boolean = response.header(LOGOUT_HEADER_KEY) != null
}
