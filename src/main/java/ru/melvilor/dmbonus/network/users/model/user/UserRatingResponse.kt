/*
 * Holds rating data from JSON, with every field nullable so any key may be missing.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

/**
 * The two total-amount properties bind to the keys totalAmount and totalAmountThreshold, not to
 * their own names.
 */
data class UserRatingResponse(
    @SerializedName("grade")
    val grade: String?,
    @SerializedName("isRatingVisible")
    val isRatingVisible: Boolean?,
    @SerializedName("purchaseRate")
    val purchaseRate: Double?,
    @SerializedName("purchaseRateThreshold")
    val purchaseRateThreshold: Double?,
    @SerializedName("totalAmount")
    val totalPurchaseAmount: Double?,
    @SerializedName("totalAmountThreshold")
    val totalPurchaseAmountThreshold: Double?
)
