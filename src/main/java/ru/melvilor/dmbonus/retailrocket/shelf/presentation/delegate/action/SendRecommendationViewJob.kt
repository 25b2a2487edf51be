package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event.ItemListEvent
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * Внутренний класс для выполнения аналитических операций
 * Выполняет их последовательно
 */
internal class SendRecommendationViewJob(
    private val deps: RecommendationActionDeps,
    private val recommendationModel: RecommendationModel
) {
    suspend operator fun invoke() {
        // Отправляем событие в Snowplow, затем выполняем RxJava-операцию и ждём её завершения
        runCatching {
            // Snowplow goes first. Both calls share one runCatching, so if this throws, the Rocket
            // view below is skipped too.
            deps.snowPlowAnalytics.onItemListShown(
                ItemListEvent(
                    blockName = recommendationModel.placement,
                    itemListId = recommendationModel.analyticsId
                )
            )
            // Suspends until the Rx send completes. Its failure is also swallowed.
            deps.rocketAnalyticsInteractor.rocketRepository.trackRecommendationView(recommendationModel).await()
        }.onFailure {
            // Игнорируем ошибки аналитики
        }
    }
}
