/*
 * Bound call that unsubscribes the repository's limits from one channel fixed at construction.
 */
package ru.melvilor.dmbonus.data.triggercommunication

class UnsubscribeLambda internal constructor(
    private val service: TriggerCommunicationRepository,
    private val channel: String
) {
    suspend operator fun invoke() {
        service.limits.unsubscribe(channel = channel)
    }
}
