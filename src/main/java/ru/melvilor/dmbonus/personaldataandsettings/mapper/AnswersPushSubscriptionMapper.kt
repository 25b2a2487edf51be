/*
 * Handles a toggle of the answersPush subscription. It reports a copy built from the new value
 * only when that value differs from the current isEnabled.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription

class AnswersPushSubscriptionMapper(
    private val subscriptions: UserSubscriptionsModel,
    private val onSubscriptionChanged: (Subscription) -> Unit
) : Function2<String, Boolean, Unit> {
    /**
     * id is ignored. Equal values are skipped; for example, isEnabled true and isSelected true
     * sends nothing. The check always uses the snapshot taken at construction.
     */
    override fun invoke(id: String, isSelected: Boolean) {
        if (subscriptions.answersPush.isEnabled != isSelected) {
            val updatedSubscription = subscriptions.answersPush.copy(isSelected)
            onSubscriptionChanged(updatedSubscription)
        }
    }
}
