/*
 * Adapts an optional no-arg action to a notification-state callback, doing nothing when the action
 * is null.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationActionHandler(private val action: (() -> Unit)?) : (NotificationItem.State) -> Unit {
  
  override fun invoke(state: NotificationItem.State) {
    action?.invoke()
  }
}
