/*
 * Reports an authorization failure to monitoring as a critical error message named
 * "authorization". The message text carries the auth type.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.event

import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi

class AuthErrorEvent(val apm: MonitoringApi) {

    /**
     * When no throwable is given, an exception from CallerExceptionFactory fills in, so the
     * message always carries an error.
     */
    fun report(parameters: AuthErrorParams) {
        apm.sendMessage(
            LogMessage.ErrorMessage(
                name = "authorization",
                text = "auth_type: ${parameters.type}",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = parameters.throwable ?: CallerExceptionFactory.create()
            )
        )
    }

    /**
     * type only appears inside the text, as "auth_type: <type>".
     */
    class AuthErrorParams(val type: String, val throwable: Throwable?)
}
