package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics

/**
 * Зависимости для отправки аналитики рекомендаций
 */
internal class RecommendationActionDeps(
    val rocketAnalyticsInteractor: RocketAnalytics,
    val snowPlowAnalytics: RecommendationsReporter,
    val snowPlowViewSender: RecommendationsAccumulator,
    val configProvider: BuildConfigProvider,
) {
    /**
     * Собственный корутинный скоуп для аналитических операций на Dispatchers.Default
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    
    /**
     * Набор уже обработанных идентификаторов рекомендаций
     */
    val processedIds: LinkedHashSet<Any> = LinkedHashSet()
}
