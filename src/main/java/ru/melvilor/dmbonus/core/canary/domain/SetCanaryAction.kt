/*
 * Sends the canary request by going from the manager through the interactor and repository to the
 * API, then reports the outcome through optional callbacks.
 */
package ru.melvilor.dmbonus.core.canary.domain

class SetCanaryAction (
        private val canaryManager: CanaryManager,
        private val onSuccess: (() -> Unit)? = null,
        private val onError: ((e: Exception) -> Unit)? = null
) {

    suspend operator fun invoke() {
        try {
            canaryManager.setCanaryInteractor.canaryRepository.api.setCanary()
            onSuccess?.invoke()
        } catch (e: Exception) {
            // Any Exception from the request ends up here, and it is dropped when no onError was
            // given.
            onError?.invoke(e)
        }

    }

}
