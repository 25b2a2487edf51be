/*
 * Switches on each of the two push subscriptions that the given snapshot marks as disabled,
 * through the view model. Both checks run at the same time as async jobs in the caller's scope,
 * and the call suspends until both end.
 */
package ru.melvilor.dmbonus.notificationaboutdisabledpush

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel

class EnableDisabledPushesJob(
    private val subscriptions: UserSubscriptionsModel,
    private val presenter: NotificationAboutDisabledPushViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Unit> {
        val melvilorPushJob = scope.async {
            if (!subscriptions.melvilorPush.isEnabled) {
                presenter.updateSubscription(Subscription.MelviLorPush(isEnabled = true))
            }
        }
        val zoozavrPushJob = scope.async {
            if (!subscriptions.zoozavrPush.isEnabled) {
                presenter.updateSubscription(Subscription.ZoozavrPush(isEnabled = true))
            }
        }
        // Returns two Units, one for each job; if either job fails, the failure is rethrown here.
        return awaitAll(melvilorPushJob, zoozavrPushJob)
    }
}
