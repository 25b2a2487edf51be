/*
 * One fixed denomination: an integer amount and its nullable active flag.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

data class FixedValueResponse(
    @SerializedName("value")
    val value: Int? = null,
    @SerializedName("active")
    val active: Boolean? = null
)
