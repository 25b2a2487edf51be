/*
 * Delivery summary mapped by Gson that groups per-location options, region-wide info and store
 * lists; each part may be null.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName

data class LightWeightDelivery(
    @SerializedName("locationsInfo")
    val locationsInfo: List<LocationInfo>?,
    @SerializedName("regionInfo")
    val regionInfo: RegionInfo?,
    @SerializedName("storesInfo")
    val storesInfo: List<StoreInfo>?
)
