/*
 * Card states, each mapped by Gson to its lowercase JSON value.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardState {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("blocked")
    BLOCKED,
    @SerializedName("restricted")
    RESTRICTED
}
