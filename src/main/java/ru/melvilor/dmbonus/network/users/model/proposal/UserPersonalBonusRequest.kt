/*
 * Describes one product, by id, brand and categories, for a personal bonus query; lists of it go
 * inside UserPersonalProposalRequest.
 */
package ru.melvilor.dmbonus.network.users.model.proposal

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The Kotlin name basePrice goes out under the JSON key price; only baseBonus and basePrice may be
 * null.
 */
class UserPersonalBonusRequest(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("brandId")
    val brandId: String,
    @SerializedName("categoriesIds")
    val categoriesIds: List<String>,
    @SerializedName("baseBonus")
    val baseBonus: Double?,
    @SerializedName("price")
    val basePrice: BigDecimal?
)
