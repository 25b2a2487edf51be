/*
 * Retries a request once with a rewritten URL when the server answers 404, which is read as a
 * possibly expired cart id. The replacement URL comes from UpdateCartIdInteractor, which is
 * resolved lazily and called synchronously on the OkHttp thread. A null result leaves the original
 * 404 response as the result.
 */
package ru.melvilor.dmbonus.network.interceptor

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.melvilor.dmbonus.domain.usersself.UpdateCartIdInteractor

class CartIdExpiredInterceptor constructor(
    private val updateCartIdInteractor: dagger.Lazy<UpdateCartIdInteractor>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldUrl = chain.request().url.toString()
        var response: Response = chain.proceed(chain.request())
        if (response.code == PROBABLE_CARTID_EXPIRATION_ERROR) {
            val newUrl = updateCartIdIfNeed(oldUrl)
            if (newUrl != null) {
                // The first response is closed before the retry so its body and connection are
                // released.
                response.close()
                // Building from the response's request keeps its method, headers and body, and
                // changes only the URL.
                val requestBuilder = response.request.newBuilder()
                requestBuilder.url(newUrl)
                response = chain.proceed(requestBuilder.build())
            }
        }
        return response
    }

    private fun updateCartIdIfNeed(oldUrl: String): String? {
        // runBlocking blocks the calling OkHttp thread until the suspending interactor returns the
        // new URL, or null when no update applies.
        return runBlocking(EmptyCoroutineContext) {
            return@runBlocking updateCartIdInteractor.get().updateCartId(oldUrl)
        }
    }

    private companion object {
        const val PROBABLE_CARTID_EXPIRATION_ERROR = 404
    }
}
