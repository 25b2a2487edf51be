package ru.melvilor.dmbonus.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/** Posts the notification of the user's new personal promo codes (PromoCodesCountCollector). */
interface PersonalPromoCodesNotificationManager

/** What the notification is made with: the app's context, its texts, and the system's notification state for the app. */
class PersonalPromoCodesNotificationManagerImpl(
    val context: Context,
    val resourcesProvider: ResourceManager,
) : PersonalPromoCodesNotificationManager {
    val appState: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
