/*
 * Gson keeps a date range as raw strings, and each property read parses them into Date.
 */
package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.melvilor.dmbonus.utils.time.DateUtils2

data class DatePeriod(
        @SerializedName("from")
        private val rawFrom: String?,

        @SerializedName("to")
        private val rawTo: String?

) {
    /**
     * A missing raw string yields null without calling the parser.
     */
    val from: Date? get() = rawFrom?.let { DateUtils2.parseAnyDate(it) }
    val to: Date? get() = rawTo?.let { DateUtils2.parseAnyDate(it) }
}
