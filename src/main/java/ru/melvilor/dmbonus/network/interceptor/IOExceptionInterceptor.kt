/*
 * Rethrows IOExceptions from the rest of the chain unchanged. Any other Throwable, including
 * runtime exceptions from interceptors such as UnauthorizedError, is wrapped in an IOException, so
 * callers of the chain only ever see I/O failures.
 */
package ru.melvilor.dmbonus.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class IOExceptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (throwable: Throwable) {
            if (throwable is IOException) {
                throw throwable
            } else {
                throw IOException(throwable)
            }
        }
    }
}
