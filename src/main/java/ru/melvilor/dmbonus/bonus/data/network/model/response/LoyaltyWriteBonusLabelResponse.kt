package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

internal class LoyaltyWriteBonusLabelResponse(
    @SerializedName("title")
    private val title: String?,
)
