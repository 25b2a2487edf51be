/*
 * Gson body for a form submitted against a notification: comment is required, while rating, userId
 * and phone may be null.
 */
package ru.melvilor.dmbonus.model.triggercommunication.api.request

import com.google.gson.annotations.SerializedName

data class FormSubmitRequest(
    @SerializedName("notificationId")
    private val notificationId: String,
    @SerializedName("comment")
    private val comment: String,
    @SerializedName("rating")
    private val rating: Int?,
    @SerializedName("userId")
    private val userId: String?,
    @SerializedName("phone")
    private val phone: String?
)
