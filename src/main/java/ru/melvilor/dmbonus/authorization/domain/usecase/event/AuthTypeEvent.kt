/*
 * Logs which auth type was used. It is a normal message, not an error, but it still uses the
 * "authorization" name and CRITICAL importance, like AuthErrorEvent.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.event

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi

class AuthTypeEvent(val apm: MonitoringApi) {

    /**
     * Unlike AuthErrorEvent, no throwable is attached.
     */
    fun report(parameters: AuthTypeParams) {
        apm.sendMessage(
            LogMessage.NormalMessage(
                name = "authorization",
                text = "auth_type: ${parameters.type}",
                importance = LogMessage.MessageImportance.CRITICAL
            )
        )
    }

    class AuthTypeParams(val type: String)
}
