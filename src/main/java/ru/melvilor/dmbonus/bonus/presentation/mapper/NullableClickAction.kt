/*
 * Adapts an optional callback into a notification click handler that ignores the state and does
 * nothing when the callback is null.
 */
package ru.melvilor.dmbonus.bonus.presentation.mapper

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class NullableClickAction(
    private val onClick: (() -> Unit)?
) : Function1<NotificationItem.State, Unit> {

    override fun invoke(state: NotificationItem.State) {
        onClick?.invoke()
    }
}
