package ru.melvilor.dmbonus.model.commons

import com.google.gson.annotations.SerializedName

/** A region (city) of the store as the locations API sends it. */
data class RegionResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("city_code") val cityCode: String?,
    @SerializedName("region_kladr_id") val regionCode: String?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lon") val longitude: Double?,
    @SerializedName("iso") val iso: String?,
    @SerializedName("stores_count") val storesCount: Int?,
)
