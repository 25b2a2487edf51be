/*
 * Holds one stored notification as immutable data; its push-message hash code may be null.
 */
package ru.melvilor.dmbonus.db.entity.notification

/**
 * Generated equality compares all nine fields, so copies differing only in isViewed are unequal.
 */
data class NotificationEntity(
    val uniqueKey: String,

    val pushMessageHashCode: Int?,

    val time: Long,

    val kind: String,

    val filter: String,

    val title: String,

    val body: String,

    val deepLink: String,

    val isViewed: Boolean
)
