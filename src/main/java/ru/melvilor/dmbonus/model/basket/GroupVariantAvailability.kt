/*
 * Availability levels a group variant can report, read by Gson from lowercase JSON strings.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

enum class GroupVariantAvailability {
    @SerializedName("none") NONE,
    @SerializedName("today") TODAY,
    @SerializedName("all") ALL,
    @SerializedName("partial") PARTIAL,
    @SerializedName("none_by_threshold") NONE_BY_THRESHOLD
}
