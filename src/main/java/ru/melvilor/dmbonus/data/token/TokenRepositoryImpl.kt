/*
 * Caches a CSRF token fetched from TokenApi and hands it out to both coroutine and RxJava callers.
 * A mutex makes concurrent requests take turns, so they share the cached value and don't each
 * start their own fetch.
 */
package ru.melvilor.dmbonus.data.token

import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.network.token.TokenApi

internal class TokenRepositoryImpl(
    private val tokenApi: TokenApi
) : TokenRepository {

    private var csrfToken: String? = null
    private val mutex = Mutex()

    override fun getTokenSingle(): Single<String> {
        // Bridges to RxJava with rxSingle. It never forces a reload, so it returns the cached
        // token whenever there is one.
        return rxSingle(EmptyCoroutineContext) {
            fetchToken(forceReload = false)
        }
    }

    override suspend fun fetchToken(forceReload: Boolean): String {
        // The lock is held across the network call. A caller that waits on it then finds the new
        // token in the cache. If getCsrfToken throws, the cache stays as it was and the lock is
        // released.
        mutex.withLock {
            // A cached token is reused unless a reload is forced
            csrfToken?.takeUnless { forceReload }?.let { return it }

            val response = tokenApi.getCsrfToken()
            csrfToken = response.token

            return response.token
        }
    }
}
