package ru.melvilor.dmbonus.model.triggercommunication.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every limit is nullable because a key missing from the JSON leaves its field null, so callers
 * must pick their own fallback.
 */
data class LimitSettingsResponse (
/**
 * максимальное количество промо пушей в календарном дне
 */
    @SerializedName("maxPromotionNotificationsPerCalendarDay")
    val maxPromotionNotificationsPerCalendarDay: Int?,
/**
 * максимальное количество пушей в сессии
 */
    @SerializedName("maxNotificationsPerSession")
    val maxNotificationsPerSession: Int?,
/**
 * паузы между пушами
 */
    @SerializedName("notificationsDelayMs")
    val notificationsDelayMs: Int?,
/**
 * максимальное количество промо пушей в сессии
 */
    @SerializedName("maxPromotionNotificationsPerSession")
    val maxPromotionNotificationsPerSession: Int?
)
