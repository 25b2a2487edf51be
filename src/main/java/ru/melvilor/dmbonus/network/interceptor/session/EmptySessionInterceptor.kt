/*
 * Passes requests through OkHttp, failing any whose URL text lacks an http or https prefix with an
 * IOException. When a response's user-id header equals the empty-session marker, it synchronously
 * runs the reset delegate with the request URL, then returns that same response. The delegate
 * comes through Dagger Lazy, so it is built only when the first reset happens.
 */
package ru.melvilor.dmbonus.network.interceptor.session

import dagger.Lazy
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import ru.melvilor.dmbonus.network.interceptor.session.delegate.ResetSessionDelegate

/**
 * Interceptor for resetting the local session when the response marks it as empty
 *
 * Used ".toString()" for getting url for HttpUrl
 * Used "USER_ID_HEADER_KEY" for detection of the empty session
 */
internal class EmptySessionInterceptor(
    private val resetSessionDelegate: Lazy<ResetSessionDelegate>
) : Interceptor {

    private companion object {
        const val USER_ID_HEADER_KEY = "X-User-ID"
        const val USER_ID_HEADER_VALUE = "empty_session"

        /**
         * The trailing colon makes the prefix match exact, so a scheme such as httpx: does not
         * pass.
         */
        const val HTTP_SCHEME = "http:"
        const val HTTPS_SCHEME = "https:"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        if (!request.isValidQuery()) {
            throw IOException("Wrong URL in OkHttp: ${request.url}")
        }

        return chain.proceed(request).apply {
            if (isEmptySession()) request.resetSession()
        }
    }

    private fun Response.isEmptySession(): Boolean {
        return this.header(USER_ID_HEADER_KEY) == USER_ID_HEADER_VALUE
    }

    private fun Request.isValidQuery(): Boolean {
        val url = this.url.toString()

        return url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME)
    }

    private fun Request.resetSession() {
        // Blocks the calling OkHttp thread until the suspend reset finishes, including any wait on
        // the delegate's mutex.
        runBlocking {
            val parameters = ResetSessionDelegate.Parameters(url = this@resetSession.url.toString())

            resetSessionDelegate.get().execute(parameters)
        }
    }

}
