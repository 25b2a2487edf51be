/*
 * Suspending wrapper that syncs the push token through the subscriptions interactor.
 */
package ru.melvilor.dmbonus

internal class SubscriptionsRefreshLambda(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.subscriptionsInteractor.syncPushToken()
    }
}
