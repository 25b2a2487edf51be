/*
 * Adapts a no-argument callback into a handler that accepts a notification state, ignores it and
 * runs the callback.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationClickHandler(private val action: () -> Unit) : (NotificationItem.State) -> Unit {
    override fun invoke(state: NotificationItem.State) = action()
}
