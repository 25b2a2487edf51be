/*
 * Reports connection-level failures to the wifi callback and always rethrows the original
 * throwable.
 */
package ru.melvilor.dmbonus.network.interceptor.error

import java.io.EOFException
import okhttp3.Interceptor
import okhttp3.Response
import ru.melvilor.dmbonus.storewifi.api.WifiCallback
import ru.melvilor.dmbonus.utils.NetworkErrors

class NetworkErrorsCheckInterceptor(private val errorsHolder : WifiCallback) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        try {
            chain.proceed(chain.request())
        } catch (throwable: Throwable) {
            // Failures of requests with a maintenance_check path segment are rethrown without
            // notifying the callback. Other failures notify it only for NetworkErrors matches or
            // EOFException.
            if (chain.request().url.pathSegments.contains("maintenance_check")) {
                throw throwable
            } else if (NetworkErrors.isNetworkError(throwable) || throwable is EOFException) {
                errorsHolder.onAction()
            }
            throw throwable
        }
}
