/*
 * Declares the contract for the push-notification phone row: a View that binds a State holding an
 * id, paddings defaulting to a preset, a switch state and a click callback.
 */
package ru.melvilor.dmbonus.productnotification.presentation.ui

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class NotificationPushPhoneItem {

    interface View {

        fun bindState(state: NotificationPushPhoneItem.State)
    }

    data class State(
        val id: String,
        val paddings: DpRect = DpRectPresets.defaultDpRect,
        val switchItemState: SwitchItem.State,
        val onClickNotificationPushPhone: Function0<Unit>
    )
}
