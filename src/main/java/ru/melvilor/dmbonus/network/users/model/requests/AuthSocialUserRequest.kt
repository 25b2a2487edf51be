/*
 * Optional user details nested in AuthSocialNetworkRequest under the key user: phone, uuid and
 * card, each nullable.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

class AuthSocialUserRequest(
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("card")
    val card: String?
)
