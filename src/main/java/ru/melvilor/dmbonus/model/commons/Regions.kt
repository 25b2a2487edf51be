package ru.melvilor.dmbonus.model.commons

import com.google.gson.annotations.SerializedName

/** A page of regions of the UI locations list. */
data class Regions(
    @SerializedName("items") val items: List<RegionResponse>,
)
