/*
 * Receives duplicate-request notifications. Each one is sent to monitoring as a critical error,
 * with the raw URL, the repeat count and the interval since the previous request. Behind feature
 * flags, it is also logged and announced on the main thread. When the consume flag is on and the
 * burst is heavy enough, a synthetic 425 response is returned; otherwise the result is null.
 */
package ru.melvilor.dmbonus.services.network

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.UrlSanitizer
import ru.melvilor.dmbonus.apm.HttpErrorUrlSanitizer
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.network.interceptor.RequestDoubleInfo
import ru.melvilor.dmbonus.network.interceptor.RequestDoubleInterceptorListener

class RequestDoubleInterceptor2(
    feature: FeatureFlagManager,
    val navDialog: DialogNavigator,
    private val apm: MonitoringApi
) : RequestDoubleInterceptorListener {

    /**
     * Bound to the main looper so that DoubleRequestLogger runs on the main thread, whatever
     * thread reports the duplicate.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val urlSanitizer = HttpErrorUrlSanitizer()

    private val showToastFlag by feature.lazyBooleanFlag(FeatureFlag.ShowRequestDoubleToast)
    private val consumeFlag by feature.lazyBooleanFlag(FeatureFlag.ConsumeRequestDouble)

    override fun onRequestDouble(info: RequestDoubleInfo): Response? {
        val url = info.request.url.toString()
        // Matches of urlRegex are stripped first. Then pathIdRegex matches become /:id, so reports
        // of one route share an error message while the data still carries the full URL.
        var sanitizedUrl = UrlSanitizer.urlRegex.replace(url, "")
        try {
            val idSegmentRegex = UrlSanitizer.pathIdRegex
            if (idSegmentRegex.containsMatchIn(sanitizedUrl)) {
                sanitizedUrl = idSegmentRegex.replace(sanitizedUrl, "/:id")
            }
        } catch (e: Exception) {
            // the url is reported without id placeholders
        }
        apm.sendMessage(
            LogMessage.ErrorMessage(
                name = "network_double_requests",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = listOf(
                    "event_url" to url,
                    "event_count" to info.count,
                    "event_time_since_last_request" to info.requestDiffTimeMillis
                ),
                error = RequestDoubleException(sanitizedUrl)
            )
        )
        if (showToastFlag) {
            Log.d("REQUEST_DOUBLE", "Url=${info.request.url}, count=${info.count}, timeMillisSinceLastRequest=${info.requestDiffTimeMillis}")
            handler.post(DoubleRequestLogger(this, info.request.url))
        }
        // Worked cases: count 4 at 30 ms is consumed, count 4 at 60 ms is not, count 6 at 80 ms is
        // consumed, and count 11 is consumed at any interval.
        if (consumeFlag && (
            (info.count > 3 && info.requestDiffTimeMillis < 50L) ||
                (info.count > 5 && info.requestDiffTimeMillis < 100L) ||
                info.count > 10
            )
        ) {
            // An empty-bodied 425 response tied to the original request, so it reads as that
            // request's answer.
            return Response.Builder()
                .code(425)
                .protocol(Protocol.HTTP_2)
                .message("Request double")
                .body("".toResponseBody(null))
                .request(info.request)
                .build()
        } else {
            return null
        }
    }
}
