/*
 * Gson model for an info state panel with a title, a description, two optional buttons and a
 * Lottie animation URL.
 */
package ru.melvilor.dmbonus.battlepass.data.network.model.response.base

import com.google.gson.annotations.SerializedName

/**
 * The description field is read from the JSON key "additional".
 */
class BattlePassInfoStateResponse(

    @SerializedName("title")
    val title: String?,

    @SerializedName("additional")
    val description: String?,

    @SerializedName("first_button")
    val firstButton: BattlePassButtonResponse?,

    @SerializedName("second_button")
    val secondButton: BattlePassButtonResponse?,

    @SerializedName("lottie_url")
    val lottieUrl: String?
)
