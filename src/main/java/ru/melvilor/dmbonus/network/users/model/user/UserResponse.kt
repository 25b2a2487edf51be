/*
 * Holds a user's profile as read from JSON, with each property bound to its key by SerializedName
 * and every one nullable, so a response may leave any field out.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

/**
 * The name is nested as a UserNameResponse rather than a string, and isTest alone has a default of
 * null.
 */
class UserResponse(
        @SerializedName("id")
        val id: String?,

        @SerializedName("birthday")
        val birthday: String?,
        @SerializedName("cftId")
        val cftId: Int?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("emailConfirmed")
        val emailConfirmed: Boolean?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("name")
        val name: UserNameResponse?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("regionId")
        val regionId: String?,
        @SerializedName("onlyDigitalCheques")
        val onlyDigitalCheques: Boolean?,
        /** A tester's account, which sees the screens still in trial. */
        @SerializedName("isTest")
        val isTest: Boolean? = null
)
