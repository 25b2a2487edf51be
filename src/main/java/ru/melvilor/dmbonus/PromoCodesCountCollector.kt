/*
 * Handles each personal promo code count: it stores the new count in the view model, then shows or
 * removes a silent notification unless the app is blocked. Last, it sets a flag that turns true at
 * most once per day. Any positive count posts the notification, while the flag depends on a
 * timestamp kept in shared preferences.
 */
package ru.melvilor.dmbonus

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.notifications.PersonalPromoCodesNotificationManagerImpl
import ru.melvilor.dmbonus.utils.AppUtils
import ru.melvilor.dmbonus.utils.DeepLinkConstants
import ru.melvilor.dmbonus.zoo.R

class PromoCodesCountCollector(
    private val model: MainActivityViewModel
) : FlowCollector<PersonalPromoCodesCountModel> {
    override suspend fun emit(count: PersonalPromoCodesCountModel) {
        val newCount = count.new
        // retryCount and countFlowState both get the new count, and quantity is read back from
        // retryCount.
        model.retryCount = newCount
        model.countFlowState.value = newCount
        val quantity = model.retryCount
        // The cast is needed because appState, context and resourcesProvider are read from the
        // implementation class.
        val notifier = model.personalPromoCodesNotificationManager as PersonalPromoCodesNotificationManagerImpl
        // When the app is blocked, no notification is posted or cancelled, but the daily flag
        // below is still computed.
        if (!AppUtils.isBlocked(notifier.appState)) {
            val context = notifier.context
            // Posting and cancelling use the same fixed id, so a later zero count removes the
            // notification left by an earlier positive one.
            if (quantity > 0) {
                val resources = notifier.resourcesProvider
                val channelId = resources.getString(R.string.personal_promo_codes_channel_id)
                val channelName = resources.getString(R.string.personal_promo_codes_channel_name)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
                }
                // Tapping the notification opens the personal promo codes screen
                val intent = Intent(context, MainActivity::class.java)
                val deepLink = DeepLinkConstants.baseUrl + "/profile/promocodes/"
                intent.putExtra("deep_link", PushMessage(key = PushMessage.Key(deepLink), deepLink = deepLink))
                // FLAG_IMMUTABLE is added only on API 23 and up; FLAG_UPDATE_CURRENT makes a
                // matching pending intent take the new extras.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
                val title = resources.getQuantityString(
                    R.plurals.personal_promocodes_notification_quantity,
                    quantity,
                    quantity
                )
                val notification = NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setSmallIcon(ru.melvilor.dmbonus.ui.R.drawable.ic_push)
                    .setNumber(quantity)
                    .setSilent(true)
                    .setContentIntent(pendingIntent)
                    .build()
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(1995, notification)
            } else {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(1995)
            }
        }
        // At most one notify per day for new personal promo codes
        var isAllowed = false
        if (count.new > 0) {
            val lastTime = model.preferences.sharedPreferences.getLong("NEW_PERSONAL_PROMO_CODE_NOTIFY_TIME", 0L)
            val now = System.currentTimeMillis()
            // The window is 86,400,000 ms. With lastTime 0, the first positive count passes. With
            // lastTime 1,000,000, a count at 87,400,000 passes and one at 87,399,999 does not.
            if (lastTime + 1000L * 60 * 60 * 24 <= now) {
                model.preferences.sharedPreferences.edit().putLong("NEW_PERSONAL_PROMO_CODE_NOTIFY_TIME", now).commit()
                isAllowed = true
            }
        }
        // False for zero counts and inside the window; true only when the stored time was just
        // updated.
        model.personalPromoCodesNotified.value = isAllowed
    }
}
