/*
 * Handles a click on a notification. It starts analytics tracking in the receiver's scope and, for
 * promo codes, copies the code and shows a confirmation snackbar. It then always hands the
 * notification's deep link to navigation.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.zoo.R

class PromoCodeClickHandler(private val receiver: NotificationListDelegate) : Function1<NotificationModel, Unit> {
    override fun invoke(model: NotificationModel) {
        // Launched rather than awaited, so tracking never delays the copy or the navigation below.
        receiver.delegateScope.launch {
            receiver.notificationClickAnalytics.trackNotification(model)
        }
        val resManager = receiver.resManager
        // Copying happens only when the kind is exactly "promocode" and `copyText` is non-null;
        // otherwise the click goes straight to the deep link.
        if (model.kind == "promocode") {
            model.copyText?.let { copyText ->
                receiver.clipboard.copyToClipboard(copyText, null)
                receiver.navigation.showSnackbar(
                    text = resManager.getString(R.string.notification_list_promocode_copied_title),
                    subtitle = resManager.getString(R.string.notification_list_promocode_copied_subtitle),
                    animated = true
                )
            }
        }
        receiver.deepLink.handleWithAnalytics(model.deepLink, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
    }
}
