/*
 * Bound call that passes its fixed delay to the repository limits' setLastNotificationTime.
 */
package ru.melvilor.dmbonus.data.triggercommunication

class ReconnectDelayLambda internal constructor(
    private val service: TriggerCommunicationRepository,
    private val delayMillis: Long
) {
    suspend operator fun invoke() {
        service.limits.setLastNotificationTime(delayMillis = delayMillis)
    }
}
