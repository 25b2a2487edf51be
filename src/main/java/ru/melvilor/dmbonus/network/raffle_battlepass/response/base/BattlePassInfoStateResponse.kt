/*
 * Gson model for an info state: a title, the JSON "additional" text read into description, up to
 * two optional buttons and a Lottie animation URL.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass.response.base

import com.google.gson.annotations.SerializedName

class BattlePassInfoStateResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("additional") val description: String?,
    @SerializedName("first_button") val firstButton: BattlePassButtonResponse?,
    @SerializedName("second_button") val secondButton: BattlePassButtonResponse?,
    @SerializedName("lottie_url") val lottieUrl: String?,
)
