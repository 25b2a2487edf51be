/*
 * Gson request body that carries a single groupUid string under the key groupUid.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.request

import com.google.gson.annotations.SerializedName

data class OrderShortInfoRequest (
    @SerializedName("groupUid")
    private val groupUid: String
)
