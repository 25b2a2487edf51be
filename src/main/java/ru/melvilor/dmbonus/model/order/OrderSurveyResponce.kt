/*
 * Gson wrapper that reads a list of surveys from the survey_list key.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

data class OrderSurveyResponce(
    @SerializedName("survey_list") val surveyList: List<OrderSurvey>
)
