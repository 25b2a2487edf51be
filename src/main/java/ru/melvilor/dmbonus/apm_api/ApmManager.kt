package ru.melvilor.dmbonus.apm_api

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi

/**
 * Sends the screens' [ApmEvent]s to the app's monitoring: an event with a throwable as an error
 * message, any other as a normal one.
 */
class ApmManager(private val monitoring: MonitoringApi) {

    fun sendEvent(event: ApmEvent) {
        val importance = when (event.level) {
            ApmEvent.ApmEventLevel.CRITICAL -> LogMessage.MessageImportance.CRITICAL
            ApmEvent.ApmEventLevel.NORMAL -> LogMessage.MessageImportance.NORMAL
        }
        val error = event.throwable
        monitoring.sendMessage(
            if (error != null) {
                LogMessage.ErrorMessage(name = event.name, text = event.message, importance = importance, error = error)
            } else {
                LogMessage.NormalMessage(name = event.name, text = event.message, importance = importance)
            }
        )
    }
}
