/*
 * Groups the fixed amount options and one floating range; both default to null when not supplied.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions

import com.google.gson.annotations.SerializedName

data class DenominationsResponse(
    @SerializedName("fixed")
    val fixed: List<FixedValueResponse>? = null,
    @SerializedName("floating")
    val floating: FloatingResponse? = null,
)
