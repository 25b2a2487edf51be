/*
 * Routes one click by the integer kind, casting the untyped receiver and listener to the types
 * that kind needs. A mismatched pair fails with ClassCastException when invoked. Kind 0 reads the
 * switch state and may forward a changed answersPush subscription. Any other kind ignores the
 * state.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.CartClickListener
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormButtonItemData
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.FormItemClickHandler
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

/**
 * Kind 0 forwards a toggle of the answers push subscription to the listener;
 * any other kind passes the form button data to the form click handler.
 */
class CabinetSettingsClickHandler(
    private val kind: Int,
    private val receiver: Any,
    private val onClickListener: Any
) : Function1<Any, Unit> {
    override fun invoke(state: Any) {
        when (kind) {
            0 -> {
                val subscriptions = receiver as UserSubscriptionsModel
                val listener = onClickListener as CartClickListener
                (state as SwitchItem.State).apply {
                    // Only a real change is forwarded. For example, stored true and isSelected
                    // true sends nothing, while stored true and isSelected false sends answersPush
                    // copied with false.
                    if (subscriptions.answersPush.isEnabled != isSelected)
                        listener.invoke(subscriptions.answersPush.copy(isSelected))
                }
            }
            else -> {
                val handler = receiver as FormItemClickHandler
                handler.invoke(onClickListener as ServicesFormButtonItemData)
            }
        }
    }
}
