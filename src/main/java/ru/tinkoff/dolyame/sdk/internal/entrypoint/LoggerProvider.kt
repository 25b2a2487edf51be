/*
 * Each invoke reads the activity's tokenLazy value and returns the value of its logger dependency,
 * deferring the lookup until it is needed.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger

internal class LoggerProvider(private val activity: DolyameActivity) : Function0<Logger> {
    override fun invoke(): Logger {
        val token = activity.tokenLazy.value
        val dependency = token.logger
        val value = dependency.value
        return value
    }
}
