/*
 * Suspending callable that asks the coordinator's socket repository to clear analytics.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

internal class ClearAnalyticsLambda(private val manager: TriggerNotificationCoordinator) {
    suspend operator fun invoke() {
        manager.socketRepository.clearAnalytics()
    }
}
