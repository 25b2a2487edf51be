package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class MelviLorPushToggleListener(
    val model: UserSubscriptionsModel, val listener: CartClickListener
) : Function1<SwitchItem.State, Unit> {
    override fun invoke(state: SwitchItem.State) {
        // Compares against the model captured at construction and forwards only a changed
        // melvilorPush copy.
        if (model.melvilorPush.isEnabled != state.isSelected) listener.invoke(model.melvilorPush.copy(state.isSelected))
    }
}
