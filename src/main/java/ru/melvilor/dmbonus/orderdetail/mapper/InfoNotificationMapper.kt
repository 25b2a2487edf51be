/*
 * Adds a small informational notification, with an info icon and a fixed padding preset, to a
 * caller's list, but only when pre-order warnings are requested and a message exists.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class InfoNotificationMapper(internal val resManager: ResourceProvider) {

    companion object {

        /**
         * Changes the passed list in place and returns nothing. JvmStatic lets Java call it on the
         * class, and duplicate ids are not checked.
         */
        @JvmStatic
        fun addInfoNotification(
            id: String,
            message: String?,
            list: MutableList<NotificationItem.State>,
            showWarningPreOrder: Boolean
        ) {
            // A false flag, a null message or an empty message each leave the list unchanged.
            val visible = showWarningPreOrder && !message.isNullOrEmpty()
            val preOrderMessage = if (visible) message else null
            preOrderMessage?.let { message ->
                list.add(
                    NotificationItem.State(
                        id = id,
                        size = NotificationItem.Size.Small,
                        title = TextValueState(message),
                        fill = NotificationItem.Fill.BaseLight,
                        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_info),
                        paddings = DpRectPresets.presetRect029
                    )
                )
            }
        }
    }
}
