/*
 * Holds one order survey with its answer options and is parcelable; Gson reads available_answers
 * into availableAnswers.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderSurvey(
    val id: Int,
    val type: String,
    val title: String,
    @SerializedName("available_answers") val availableAnswers: List<OrderSurveyAnswer>
) : Parcelable
