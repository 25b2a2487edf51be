/*
 * Bound call that triggers loadLimits on the repository's limits.
 */
package ru.melvilor.dmbonus.data.triggercommunication

class StartCommunicationLambda internal constructor(
    private val service: TriggerCommunicationRepository
) {
    suspend operator fun invoke() {
        service.limits.loadLimits()
    }
}
