/*
 * Floating denomination range: an active flag plus default, minimum and maximum integer amounts,
 * each null when absent.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

data class FloatingResponse(
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("defaultValue")
    val defaultValue: Int? = null,
    @SerializedName("minValue")
    val minValue: Int? = null,
    @SerializedName("maxValue")
    val maxValue: Int? = null,
)
