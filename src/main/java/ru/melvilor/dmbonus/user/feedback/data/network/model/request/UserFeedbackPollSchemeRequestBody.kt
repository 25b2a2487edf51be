/*
 * Gson request body that asks for a poll scheme, carrying the poll, id and event identifiers, an
 * optional action URL and device details.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.model.request

import com.google.gson.annotations.SerializedName

data class UserFeedbackPollSchemeRequestBody(
    @SerializedName("pollId")
    val pollId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("eventId")
    val eventId: String,
    @SerializedName("actionUrl")
    val actionUrl: String? = null,
    @SerializedName("userData")
    val userData: UserFeedbackUserInfo,
) {
    /**
     * Device description sent with the request; every field is required and non-null.
     */
    data class UserFeedbackUserInfo(
        @SerializedName("deviceManufacturer")
        val deviceManufacturer: String,
        @SerializedName("deviceModel")
        val deviceModel: String,
        @SerializedName("deviceScreen")
        val deviceScreen: UserFeedbackUserDeviceScreenInfo,
        @SerializedName("deviceOSVersion")
        val deviceOSVersion: String,
        @SerializedName("regionISOCode")
        val regionISOCode: String,
    )

    /**
     * Screen width and height as integers.
     */
    data class UserFeedbackUserDeviceScreenInfo(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
    )
}
