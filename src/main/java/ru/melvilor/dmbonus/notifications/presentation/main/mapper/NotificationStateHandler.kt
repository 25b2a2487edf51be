/*
 * Binds one NotificationModel to a PromoCodeClickHandler so the pair can act as a NotificationItem
 * state listener; each call ignores the incoming state and passes the bound model to the handler.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.presentation.main.delegate.PromoCodeClickHandler
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class NotificationStateHandler(
    private val handler: PromoCodeClickHandler,
    private val notification: NotificationModel,
) :
    (NotificationItem.State) -> Unit {

    override fun invoke(state: NotificationItem.State) {
        handler(notification)
    }
}
