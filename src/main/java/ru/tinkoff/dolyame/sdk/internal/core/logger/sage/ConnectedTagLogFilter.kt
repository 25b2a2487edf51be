/*
 * Log filter that passes only entries whose tag is in allowedLogTags. When the throwable is an
 * UnknownHostException, the entry must also have an allowed tag and the device must have an active
 * network, checked through the ConnectivityManager of the checker's context.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import android.net.ConnectivityManager
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionChecker
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionCheckerImpl
import java.net.UnknownHostException
import ru.tinkoff.core.components.log.filter.LogFilter

class ConnectedTagLogFilter(
    private val internetConnectionChecker: InternetConnectionChecker
) : LogFilter {

    companion object {
        val allowedLogTags = listOf("eacq", "config", "sso", "tcb", "info", "juicyscore", "other")
    }

    override fun accept(
        priority: Int,
        throwable: Throwable?,
        tag: String,
        msg: String,
        params: Map<String, Any?>?
    ): Boolean {
        // A null throwable is not an UnknownHostException, so it takes the plain tag check.
        return throwable.let {
            if (it is UnknownHostException) {
                // Host lookup failures pass only while a network is active
                (tag in allowedLogTags) && run {
                    // The connectivity query runs only for allowed tags because of the
                    // short-circuiting &&, and it needs the injected checker to be
                    // InternetConnectionCheckerImpl to reach its context.
                    val manager = (internetConnectionChecker as InternetConnectionCheckerImpl).context
                        .getSystemService("connectivity") as ConnectivityManager
                    // With no active network, activeNetwork and then the capabilities are null, so
                    // the entry is dropped.
                    manager.getNetworkCapabilities(manager.activeNetwork) != null
                }
            } else {
                tag in allowedLogTags
            }
        }
    }
}
