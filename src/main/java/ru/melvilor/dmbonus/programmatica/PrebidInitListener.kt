/*
 * Receives the Prebid SDK's initialization result, stores the status in the initializer's
 * DataMediator under a fixed key, and writes a verbose log entry.
 */
package ru.melvilor.dmbonus.programmatica

import org.prebid.mobile.api.data.InitializationStatus
import org.prebid.mobile.rendering.listeners.SdkInitializationListener
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.loge

internal class PrebidInitListener(
    val initializer: PrebidInitializerImpl,
): SdkInitializationListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // The exchanger belongs to the initializer that created this listener, so the status goes
        // into that same DataMediator instance.
        initializer.exchanger.setValueForKey(
            status,
            "PREBID_INITIALIZATION_KEY",
        )

        val message = "Обработал результат сдк $status"
        message.loge(
            exception = null,
            tag = "PREBIDD",
            filterKey = null,
            className = null,
            methodName = null,
            logLevel = AppLogger.LogLevel.VERBOSE
        )
    }
}
