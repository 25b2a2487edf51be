/*
 * Switch callback for the zoozavr Viber subscription. If the selected value differs from the
 * enabled flag in the model captured at construction, it sends the listener a copy built from the
 * new value. An unchanged value sends nothing.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class ZoozavrViberToggleListener(
    val model: UserSubscriptionsModel, val listener: CartClickListener
) : Function1<SwitchItem.State, Unit> {
    override fun invoke(state: SwitchItem.State) {
        if (model.zoozavrViber.isEnabled != state.isSelected) listener.invoke(model.zoozavrViber.copy(state.isSelected))
    }
}
