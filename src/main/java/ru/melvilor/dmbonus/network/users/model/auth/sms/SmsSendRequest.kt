/*
 * SmsSendRequest is the request body for sending an SMS to a phone number, where site and token
 * may be null and isSupport, sent under the key techSupport, defaults to null.
 */
package ru.melvilor.dmbonus.network.users.model.auth.sms

import com.google.gson.annotations.SerializedName

class SmsSendRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("site") val site: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("techSupport") val isSupport: Boolean? = null
)
