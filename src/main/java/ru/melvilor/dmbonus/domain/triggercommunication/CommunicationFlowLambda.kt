/*
 * Builds the coordinator's notification stream: socket analytics responses, minus consecutive
 * repeats with the same NotificationIdGetter key, go through NotificationFlow, which is then
 * wrapped with the owner's IO dispatcher and general exception handler delegate.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import kotlinx.coroutines.flow.distinctUntilChangedBy
import ru.melvilor.dmbonus.utils.domain.withGeneralExceptionHandler

internal class CommunicationFlowLambda(
    private val owner: TriggerNotificationCoordinator
) {
    suspend operator fun invoke() = NotificationFlow(
        owner.socketRepository.syncAnalytics()
            .distinctUntilChangedBy(NotificationIdGetter()),
        owner
    ).withGeneralExceptionHandler(
        owner.ioDispatcher,
        owner.generalExceptionHandlerDelegate
    )
}
