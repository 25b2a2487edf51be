/*
 * Describes one list row that pairs a notification with an optional button. State carries the
 * row's data as a RecyclerItem keyed by id, and any View implementing bindState draws it.
 */
package ru.melvilor.dmbonus.ui.notificationwithbutton

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class NotificationWithButtonItem {

    data class State(
        val id: String,
        val notificationItem: NotificationItem.State,
        val buttonItem: ButtonItem.State?,
        val padding: DpRect = DpRectPresets.presetRect001,
    ) : RecyclerItem {
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: NotificationWithButtonItem.State)
    }
}
