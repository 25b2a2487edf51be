/*
 * Pairs a monitoring API with two sets of recommendation ids, each kept in insertion order.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action

import ru.melvilor.core.monitoring.api.MonitoringApi

/**
 * Класс для мониторинга состояния рекомендаций
 */
internal class RecommendationMonitor(
    val manager: MonitoringApi,
) {
    /**
     * A LinkedHashSet keeps ids in the order they were added and ignores duplicates.
     */
    val trackedIds: LinkedHashSet<Any> = LinkedHashSet()
    
    val reportedIds: LinkedHashSet<Any> = LinkedHashSet()
}
