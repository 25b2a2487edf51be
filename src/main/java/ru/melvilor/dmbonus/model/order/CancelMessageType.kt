/*
 * Gson maps the special_ strings and default onto these constants, one for each CancelMessages
 * field.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

enum class CancelMessageType {
    @SerializedName("special_courier") COURIER,
    @SerializedName("special_instore") INSTORE,
    @SerializedName("special_pickup") PICKUP,
    @SerializedName("special_pos") POS,
    @SerializedName("default") DEFAULT
}
