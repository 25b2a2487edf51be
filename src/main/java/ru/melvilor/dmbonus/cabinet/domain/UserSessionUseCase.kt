/*
 * Refreshes an authorized user's session by subscribing the user's phone in Galvenor analytics,
 * then sending the current push token and push-enabled flag to the subscriptions repository.
 */
package ru.melvilor.dmbonus.cabinet.domain

import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.SubscriptionsRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

internal class UserSessionUseCase(
    private val userRepository: UserSelfRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val pushTokenRepository: PushRepository,
    private val galvenorAnalytics: GalvenorApi
) : UserRefresher {

    override suspend fun refresh() {
        // The cast expects an authorized user; any other UserSelf value throws ClassCastException
        // before the push token is refreshed.
        with(userRepository.getUserSelfSuspend() as UserSelf.Authorized) {
            galvenorAnalytics.subscribeAuthorization(user.phone)
        }
        refreshPushToken()
    }

    private suspend fun refreshPushToken() = with(pushTokenRepository) {
        val token = getToken().await()
        // An empty token is not sent; isPushEnabled is read from the push repository in scope.
        if (token != "") {
            subscriptionsRepository.updatePushToken(
                token,
                isPushEnabled()
            )
        }
    }
}
