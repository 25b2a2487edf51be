package ru.melvilor.dmbonus.storewifi.utils

object WifiUtils {
    /** When the Wi-Fi suggestion screen was last closed, in epoch milliseconds (0 before that). */
    var wifiSuggestClosedTime: Long = 0L
}
