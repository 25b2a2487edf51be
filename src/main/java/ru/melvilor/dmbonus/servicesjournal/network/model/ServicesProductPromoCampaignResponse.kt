/*
 * Names a promo campaign and, through the displayBannerId key, the banner it shows; either value
 * may be null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductPromoCampaignResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("displayBannerId")
    val bannerId: String?
)
