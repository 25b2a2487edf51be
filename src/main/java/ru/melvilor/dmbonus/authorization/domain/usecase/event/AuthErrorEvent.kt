package ru.melvilor.dmbonus.authorization.domain.usecase.event

import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi

class AuthErrorEvent(val apm: MonitoringApi) {

    fun report(parameters: AuthErrorParams) {
        apm.sendMessage(
            LogMessage.ErrorMessage(
                tag = "authorization",
                message = "auth_type: ${parameters.type}",
                importance = LogMessage.MessageImportance.CRITICAL,
                throwable = parameters.throwable ?: CallerExceptionFactory.create()
            )
        )
    }

    class AuthErrorParams(val type: String, val throwable: Throwable?)
}
