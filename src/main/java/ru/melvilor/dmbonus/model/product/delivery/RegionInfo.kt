/*
 * Gson-mapped holder for a region's list of deliveries, which may be null.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName

data class RegionInfo (
    @SerializedName("deliveries") val deliveries: List<RegionDeliveryInfo>?
)
