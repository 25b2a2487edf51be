package ru.tinkoff.core.components.log.metrics

/**
 * Marker interface for log metrics - types which can be sent as metrics.
 */
interface Metric
