/*
 * Gson model for service fee content, with an optional info block. That block holds a title, a
 * description and a nested button whose only field is its title. Every level is nullable, so a
 * reader must check each step down to the button text.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServiceFeeContentResponse(

    @SerializedName("info")
    val info: Info?,
) {
    @Keep
    data class Info(
        @SerializedName("title")
        val title: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("button")
        val button: Button?,
    )

    @Keep
    data class Button(
        @SerializedName("title")
        val title: String?
    )
}
