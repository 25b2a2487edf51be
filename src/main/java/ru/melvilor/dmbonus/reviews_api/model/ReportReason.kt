/*
 * Report reasons whose string values match their constant names.
 */
package ru.melvilor.dmbonus.reviews_api.model

enum class ReportReason(val value: String) {
    MESSAGE_MISLEADING("MESSAGE_MISLEADING"),
    INAPPROPRIATE_CONTENT("INAPPROPRIATE_CONTENT"),
    OTHER("OTHER");

    companion object {
        /**
         * Scans every constant in order and returns null for an unknown or differently cased
         * value.
         */
        fun fromValue(value: String): ReportReason? {
            for (reason in values()) {
                if (reason.value == value) return reason
            }
            return null
        }
    }
}
