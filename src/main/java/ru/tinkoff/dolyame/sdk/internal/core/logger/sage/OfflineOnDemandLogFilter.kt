/*
 * Log filter that passes only entries tagged "ondemand". For an UnknownHostException it also
 * requires that there be no active network, the reverse of ConnectedTagLogFilter, so host lookup
 * failures pass here only while the device is offline.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import android.net.ConnectivityManager
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionChecker
import ru.tinkoff.dolyame.sdk.internal.core.system.network.InternetConnectionCheckerImpl
import java.net.UnknownHostException
import ru.tinkoff.core.components.log.filter.LogFilter

internal class OfflineOnDemandLogFilter(
    private val internetConnectionChecker: InternetConnectionChecker,
) : LogFilter {

    override fun accept(
        priority: Int,
        throwable: Throwable?,
        tag: String,
        msg: String,
        params: Map<String, Any?>?
    ): Boolean {
        return throwable.let {
            if (it is UnknownHostException) {
                // Host lookup failures pass only while there is no active network
                (tag == "ondemand") && run {
                    // The connectivity query runs only for "ondemand" entries, and it needs the
                    // checker to be InternetConnectionCheckerImpl to reach its context.
                    val manager = (internetConnectionChecker as InternetConnectionCheckerImpl).context
                        .getSystemService("connectivity") as ConnectivityManager
                    // Null capabilities, including the case where activeNetwork is null, count as
                    // offline, so the entry passes.
                    manager.getNetworkCapabilities(manager.activeNetwork) == null
                }
            } else {
                tag == "ondemand"
            }
        }
    }
}
