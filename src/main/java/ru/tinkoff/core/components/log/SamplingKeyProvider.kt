/*
 * Uses the current session id as the sampling key.
 */
package ru.tinkoff.core.components.log

internal object SamplingKeyProvider : () -> String {

    override fun invoke(): String = ReportTriggers.sessionId
}
