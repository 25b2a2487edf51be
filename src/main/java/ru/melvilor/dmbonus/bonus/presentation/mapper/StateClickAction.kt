/*
 * Adapts a DelegateAction into a notification click handler; each click ignores the clicked state
 * and calls the action with no arguments.
 */
package ru.melvilor.dmbonus.bonus.presentation.mapper

import ru.melvilor.dmbonus.bonus.presentation.delegate.DelegateAction
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class StateClickAction(
    private val action: DelegateAction
): Function1<NotificationItem.State, Unit> {

    override fun invoke(state: NotificationItem.State) {
        action.invoke()
    }
}
