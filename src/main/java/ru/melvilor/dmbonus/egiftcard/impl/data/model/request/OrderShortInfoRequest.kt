package ru.melvilor.dmbonus.egiftcard.impl.data.model.request

import com.google.gson.annotations.SerializedName

internal data class OrderShortInfoRequest (
    @SerializedName("groupUid")
    private val groupUid: String
)
