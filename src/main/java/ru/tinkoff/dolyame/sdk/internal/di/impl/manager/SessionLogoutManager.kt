/*
 * Tears down the user session whenever the auth interceptor's refresh events report true, then
 * moves the bid flow into an error state with NotAuthorizedException. The listener is started at
 * construction inside the current activity's lifecycleScope, so it stops once that activity is
 * destroyed. logout cancels the coordinator's running job and clears the current bid. It then
 * removes the stored credentials and, if a refresh token was stored, asks the auth repository to
 * log out with it.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.manager

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.AuthInterceptor
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.manager.TokenLogoutManager
import ru.tinkoff.dolyame.sdk.internal.model.exception.NotAuthorizedException

internal class SessionLogoutManager(
    private val tokenLogoutManager: TokenLogoutManager,
    private val bidCoordinator: BidCoordinator,
    private val authInterceptor: AuthInterceptor,
    activityProvider: ActivityProvider,
) {

    init {
        // Construction fails with ClassCastException if the provider is not an ActivityHolder, and
        // with IllegalArgumentException if the held reference no longer points to an activity.
        val activity = requireNotNull((activityProvider as ActivityHolder).activityReference.get())
        activity.lifecycleScope.launch {
            authInterceptor.refreshEventsFlow.collect { flowAction ->
                when (flowAction) {
                    // true: the credentials are gone (AuthInterceptor).
                    true -> {
                        logout()
                        // This runs after logout, so the coordinator enters the error state only
                        // after its job is cancelled and the credentials are cleared.
                        bidCoordinator.switchOnError(NotAuthorizedException("Not authorized"))
                    }
                    else -> {
                        // Nothing
                    }
                }
            }
        }
    }

    suspend fun logout() {
        val coordinator = bidCoordinator as BidFlowCoordinatorImpl
        coordinator.job?.cancel()
        coordinator.bidRepository.bidDataSource.currentBid.set(null)
        // The refresh token is read before the clear on the next line, which would otherwise make
        // it unreachable.
        val refreshToken = tokenLogoutManager.credentialsRepository.store.getCredentials()?.refreshToken
        tokenLogoutManager.credentialsRepository.store.clear()
        // With no stored refresh token, the session is cleared only locally and no logout request
        // is sent.
        if (refreshToken != null) {
            (tokenLogoutManager.authRepository as AuthRepositoryImpl).logout(refreshToken)
        }
    }
}
