/*
 * Holds a property value with the epoch-millisecond time it was created, defaulting to
 * construction time, and derives from that time whether the value is still recent.
 */
package ru.jalladex.sigma.models.properties

import com.google.gson.annotations.SerializedName
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal data class PropertyData(
    @SerializedName("value")
    val propertyValue: String,
    @SerializedName("date")
    private val dateCreatedMillis: Long = System.currentTimeMillis(),
) {
    // true while the value is younger than 24 hours
    val isRecent: Boolean
        get() {
            val elapsedTimeActive = System.currentTimeMillis() - dateCreatedMillis
            // The limit is strictly under 86,400,000 ms, and a timestamp in the future gives a
            // negative elapsed time, which still passes.
            return elapsedTimeActive < 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
        }
}
