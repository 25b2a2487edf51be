/*
 * Registers the app's Android notification channels in one call. Each entry pairs a string
 * resource for the channel id with one for its visible name, plus an importance flag. init
 * resolves those strings through the given Context, builds one NotificationChannel per entry and
 * passes the whole list to the system NotificationManager.
 */
package ru.melvilor.dmbonus.model.notifiactions

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.zoo.R

/**
 * isImportant defaults to true and no entry overrides it, so with these entries every channel gets
 * IMPORTANCE_HIGH and vibration.
 */
enum class MelvilorNotificationChannel(@StringRes val channelResId: Int, @StringRes val titleRes: Int, val isImportant: Boolean = true) {
    DEFAULT(R.string.actions_and_promo_codes_channel_id, R.string.actions_and_promo_codes_channel_name),
    AUTHCODES(R.string.authcodes_channel_id, R.string.authcodes_channel_name),
    ORDERS(R.string.orders_channel_id, R.string.orders_channel_name),
    BONUSES(R.string.bonuses_channel_id, R.string.bonuses_channel_name),
    CHAT(R.string.chat_channel_id, R.string.chat_channel_name),
    BONUS_BOXES(R.string.bonus_boxes_id, R.string.bonus_boxes_channel_name),
    BONUS_QUEST(R.string.bonus_quest_channel_id, R.string.bonus_quest_channel_name),
    FAMILY(R.string.family_chanel_id, R.string.faily_channel_name),
    SERVICES(R.string.services_chanel_id, R.string.services_channel_name),
    TAKE_CHARGE(R.string.take_charge_channel_id, R.string.take_charge_channel_name),
    REVIEWS(R.string.reviews_channel_id, R.string.reviews_channel_name),
    QUESTIONS(R.string.questions_channel_id, R.string.questions_channel_name),
    FAVORITES_CATEGORIES(R.string.favorites_categories_channel_id, R.string.favorites_categories_channel_name),
    SMART_FAVORITES(R.string.smart_favorites_channel_id, R.string.smart_favorites_channel_name),
    USER_RATING(R.string.user_rating_channel_id, R.string.user_rating_channel_name),
    CALL_ME(R.string.user_call_me_channel_id, R.string.user_call_me_channel_name);

    companion object {
        /**
         * Creates a notification channel for every entry and registers them with the NotificationManager
         */
        fun init(applicationContext: Context) {
            // as? yields null instead of throwing, and then the channels are built but never
            // registered.
            val notificationsManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            // values() keeps declaration order, so channels reach the manager in the order the
            // entries are listed.
            val channels = values().map {
                NotificationChannel(
                    applicationContext.getString(it.channelResId),
                    applicationContext.getString(it.titleRes),
                    if (it.isImportant) {
                        NotificationManager.IMPORTANCE_HIGH
                    } else NotificationManager.IMPORTANCE_LOW
                ).apply {
                    // A non-important channel loses both vibration and sound, which makes it
                    // silent as well as low importance.
                    enableVibration(it.isImportant)
                    if(!it.isImportant) setSound(null, null)

                    // The badge is turned on by comparing resolved id strings, not enum entries,
                    // so any entry whose id text equals chat_channel_id's also gets it.
                    val chatStringId = applicationContext.getString(R.string.chat_channel_id)
                    val thisChannelId = applicationContext.getString(it.channelResId)
                    if (thisChannelId == chatStringId) {
                        setShowBadge(true)
                    }
                }
            }

            notificationsManager?.createNotificationChannels(channels)
        }
    }
}
