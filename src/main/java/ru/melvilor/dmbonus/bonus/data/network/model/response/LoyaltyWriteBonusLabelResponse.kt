/*
 * Gson model holding a single private nullable title string under the JSON key title.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyWriteBonusLabelResponse(
    @SerializedName("title")
    private val title: String?,
)
