/*
 * Maps the JSON condition strings eq, gte and lte to enum constants through @SerializedName.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme

import com.google.gson.annotations.SerializedName

enum class UserFeedbackSelectedCountCheckResponse {
    @SerializedName("eq")
    EQUAL,

    @SerializedName("gte")
    GREATER_THAN,

    @SerializedName("lte")
    LESS_THAN,
}
