/*
 * Turns a switch change into an update of the melvilorViber subscription: the item id is ignored,
 * and the handler gets a copy carrying the new flag.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription

internal class MelviLorViberToggleMapper(
    private val subscriptions: UserSubscriptionsModel,
    private val handler: (Subscription) -> Unit,
) : (String, Boolean) -> Unit {

    override fun invoke(id: String, isSelected: Boolean) {
        // When the switch matches the captured state, nothing is sent, e.g. captured true and
        // switched to true.
        if (subscriptions.melvilorViber.isEnabled != isSelected) {
            handler(subscriptions.melvilorViber.copy(isEnabled = isSelected))
        }
    }

}
