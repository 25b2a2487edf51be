/*
 * Contract for monitoring: starting named transactions, logging normal and error events from
 * session parameters, sending log messages, flushing and reporting initialization.
 */
package ru.melvilor.core.monitoring.api

import ru.melvilor.core.monitoring.api.params.ApmSessionParams

interface MonitoringApi {
    fun startTransaction(name: String): Transaction2
    fun logEvent(params: ApmSessionParams)
    fun logErrorEvent(params: ApmSessionParams)
    fun sendMessage(message: LogMessage)
    fun flush()
    fun isInitialized(): Boolean
}
