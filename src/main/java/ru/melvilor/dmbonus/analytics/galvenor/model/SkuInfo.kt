/*
 * Gson-mapped sku block whose private idsInfo field is serialized under "ids".
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

import com.google.gson.annotations.SerializedName

data class SkuInfo(
    @SerializedName("ids")
    private val idsInfo: IdsInfo
)
