/*
 * Report reasons whose wire strings equal their constant names.
 */
package ru.melvilor.dmbonus.model.reviews3.questions

enum class ReportReason(val value: String) {
    MESSAGE_MISLEADING("MESSAGE_MISLEADING"),
    INAPPROPRIATE_CONTENT("INAPPROPRIATE_CONTENT"),
    OTHER("OTHER");

    companion object {
        /**
         * Unlike the sort lookup, an unknown string yields null, so callers must decide the
         * fallback.
         */
        fun fromValue(value: String): ReportReason? {
            values().forEach {
                if (it.value == value) return it
            }
            return null
        }
    }
}
