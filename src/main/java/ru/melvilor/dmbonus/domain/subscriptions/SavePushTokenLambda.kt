/*
 * Sends the push token and the current push-enabled setting to the subscriptions repository.
 */
package ru.melvilor.dmbonus.domain.subscriptions

class SavePushTokenLambda(
        private val pushToken: String,
        private val interactor: SubscriptionsInteractor
) {
    suspend fun invoke() {
        // An empty token is skipped, so neither repository is called.
        if (pushToken != "") {
            val pushTokenRepository = interactor.pushTokenRepository
            val subscriptionsRepository = interactor.subscriptionsRepository

            subscriptionsRepository.updatePushToken(pushToken, pushTokenRepository.isPushEnabled())
        }
    }
}
