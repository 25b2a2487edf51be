/*
 * Starts a named transaction and wraps it in an ApmSpan already marked as started.
 */
package ru.melvilor.dmbonus.apm_api

import ru.melvilor.core.monitoring.api.MonitoringApi

fun MonitoringApi.createSpan(name: String): ApmSpan = ApmSpan().also {
    it.span = startTransaction(name)
    it.started = true
}
