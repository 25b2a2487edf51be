/*
 * Body of the prize email request; Gson writes the private field as the single JSON key email.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.request

import com.google.gson.annotations.SerializedName

class SendBattlePassPrizeRequest(
    @SerializedName("email") private val email: String
)
