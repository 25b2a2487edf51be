/*
 * Keeps the monitoring API passed to its constructor as a private field.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.metrics

import ru.melvilor.core.monitoring.api.MonitoringApi

class InformationMetrics(
    private val monitoringManager: MonitoringApi
)
