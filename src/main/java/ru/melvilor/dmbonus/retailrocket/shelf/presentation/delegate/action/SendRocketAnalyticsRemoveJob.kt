package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * Внутренний класс для выполнения аналитических операций
 * Оборачивает RxJava-операцию в корутину
 */
internal class SendRocketAnalyticsRemoveJob(
    private val deps: RecommendationActionDeps,
    private val recommendationModel: RecommendationModel,
    private val goods: Goods
) {
    /**
     * Works like SendRocketAnalyticsJob but reports a removal for goods.analyticsId. It suspends
     * until the send completes, and a failed send is dropped without a retry or rethrow.
     */
    suspend operator fun invoke() {
        // Выполняем RxJava-операцию и ждём её завершения
        runCatching {
            deps.rocketAnalyticsInteractor.rocketRepository
                .trackRecommendationAmount(recommendationModel, goods.analyticsId).await()
        }.onFailure {
            // Игнорируем ошибки аналитики
        }
    }
}
