package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * Внутренний класс для выполнения аналитических операций
 * Оборачивает RxJava-операцию в корутину
 */
internal class SendRocketAnalyticsJob(
    private val deps: RecommendationActionDeps,
    private val recommendationModel: RecommendationModel,
    private val goods: Goods
) {
    /**
     * Suspends until the Rx send completes. Any failure ends up in onFailure and is dropped, so
     * the caller never sees an error and nothing is retried.
     */
    suspend operator fun invoke() {
        // Выполняем RxJava-операцию и ждём её завершения
        runCatching {
            deps.rocketAnalyticsInteractor.rocketRepository
                .trackRecommendationPrice(recommendationModel, goods.analyticsId).await()
        }.onFailure {
            // Игнорируем ошибки аналитики
        }
    }
}
