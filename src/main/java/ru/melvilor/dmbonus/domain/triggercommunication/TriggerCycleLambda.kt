/*
 * One manager cycle: sends cancel events, then form submits, then close-transitioned view events.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

internal class TriggerCycleLambda(private val manager: TriggerNotificationManager) {
    suspend operator fun invoke() {
        manager.sendCancelEvents()
        manager.sendFormSubmits()
        manager.sendCloseTransitionedViewEvents()
    }
}
