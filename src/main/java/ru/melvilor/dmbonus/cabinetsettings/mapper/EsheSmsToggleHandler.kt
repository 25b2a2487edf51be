/*
 * Turns a switch state into a changed esheSms subscription for onChange. The handler compares
 * against the subscriptions snapshot it was built with, so it is rebuilt when the stored model
 * changes.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class EsheSmsToggleHandler(
    private val subscriptions: UserSubscriptionsModel,
    private val onChange: CartClickListener
) : (SwitchItem.State) -> Unit {
    override fun invoke(state: SwitchItem.State) {
        state.apply {
            // A state equal to the stored flag sends nothing. Stored true and isSelected false
            // sends a copy with false.
            if (subscriptions.esheSms.isEnabled != isSelected) {
                val smsSubscription: Subscription.EsheSms = subscriptions.esheSms.copy(isSelected)
                onChange.invoke(smsSubscription)
            }
        }
    }
}
