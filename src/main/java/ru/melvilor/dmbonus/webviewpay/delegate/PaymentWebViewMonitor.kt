/*
 * Decides which web view loading events are reported to monitoring and which are set aside.
 * Callers set lastUrl, and only events for that URL are logged. Each URL and type pair is logged
 * once: a finish as a critical normal message, any error as a critical error message with a caller
 * exception attached. Error events for other URLs collect in pendingEvents, as do repeated errors
 * for the current URL once its finish was seen.
 */
package ru.melvilor.dmbonus.webviewpay.delegate

import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.LogMessage.MessageImportance
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.webviewpay.model.WebViewEvent
import ru.melvilor.dmbonus.webviewpay.model.WebViewEventType.ON_FINISHED

class PaymentWebViewMonitor(
    val apm: MonitoringApi
) {

    private val seenEvents = mutableSetOf<WebViewEvent>()
    val pendingEvents = mutableSetOf<WebViewEvent>()
    var lastUrl: String = ""

    fun onEvent(data: WebViewEvent) {
        val url = data.url
        val type = data.method
        // URLs containing this substring are dropped with no log and no pending entry.
        if (url.contains("revoup")) {
            return
        }
        if (url != lastUrl) {
            if (type != ON_FINISHED) {
                pendingEvents += data
            }
            return
        }
        // add returns false for a repeat, and equality ignores error text, so a second error of
        // the same type for the same URL is never logged, even with a different message.
        if (seenEvents.add(data)) {
            val message = when (type) {
                ON_FINISHED -> {
                    LogMessage.NormalMessage(
                        tag = TAG,
                        message = "url: $url",
                        importance = MessageImportance.CRITICAL
                    )
                }

                else -> {
                    LogMessage.ErrorMessage(
                        tag = TAG,
                        message = StringBuilder()
                            .apply {
                                append("url: $url")
                                if (data.error != null) {
                                    append(", error: ${data.error}")
                                }
                            }
                            .toString(),
                        importance = MessageImportance.CRITICAL,
                        throwable = CallerExceptionFactory.create(),
                    )
                }
            }
            apm.sendMessage(message)
            return
        }
        // Errors that arrive after the current page has already finished loading
        if (type != ON_FINISHED) {
            if (WebViewEvent(lastUrl, ON_FINISHED) in seenEvents) {
                pendingEvents += data
            }
        }
    }

    companion object {
        private const val TAG = "payment_webview_loading"
    }
}
