/*
 * Bound call that subscribes the repository's limits to topics fixed at construction.
 */
package ru.melvilor.dmbonus.data.triggercommunication

class SubscribeTopicsLambda internal constructor(
    private val service: TriggerCommunicationRepository,
    private val topics: List<String>
) {
    suspend operator fun invoke() {
        service.limits.subscribe(topics = topics)
    }
}
