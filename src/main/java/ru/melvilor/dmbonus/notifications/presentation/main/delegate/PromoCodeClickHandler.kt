package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import androidx.compose.foundation.text.selection.u
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.zoo.R

class PromoCodeClickHandler(private val receiver: NotificationListDelegate) : Function1<NotificationModel, Unit> {
    override fun invoke(model: NotificationModel) {
        // Tracking is launched, not awaited, so it does not hold up the copy or the deep link.
        receiver.delegateScope.launch {
            receiver.notificationClickAnalytics.trackNotification(model)
        }
        val resManager = receiver.resManager
        if (model.kind == "promocode") {
            // Only "promocode" notifications with a non-null copyText are copied and confirmed
            // with a message.
            model.copyText?.let { copyText ->
                receiver.clipboard.copy(copyText, null)
                receiver.navigation.showMessage(
                    title = resManager.getString(R.string.notification_list_promocode_copied_title),
                    text = resManager.getString(R.string.notification_list_promocode_copied_subtitle),
                    isVisible = true
                )
            }
        }
        // Runs for every notification kind, after any copy.
        u.a(null, 3, receiver.deepLink, model.deepLink)
    }
}
