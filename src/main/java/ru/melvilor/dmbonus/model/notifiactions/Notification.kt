/*
 * Holds one notification record, where only uniqueKey, time and kind lack defaults and must be
 * given.
 */
package ru.melvilor.dmbonus.model.notifiactions

data class Notification (
    val uniqueKey: String,
    val pushMessageHashCode: Int? = null,
    val time: Long,
    val kind:  String,
    val filter: String = "NONE",
    val title: String = "",
    val body: String = "",
    val deepLink: String = "",
    val isViewed: Boolean = false)
