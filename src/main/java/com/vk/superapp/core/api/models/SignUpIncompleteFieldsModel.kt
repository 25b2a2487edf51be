/*
 * Collects the profile fields known at sign-up, namely birthday, avatar, names and gender, and
 * builds them either from a server JSON object or from a Serializer stream. serializeTo and
 * CREATOR must keep the same field order: birthday, avatar, first name, last name, gender. Gender
 * travels through the stream as its string value and through JSON as an int.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer
import org.json.JSONObject

/**
 * Model of profile info.
 */
data class SignUpIncompleteFieldsModel(
    /**
     * Birthday info of user
     */
    val birthday: SignUpIncompleteBirthday?,
    /**
     * URL to the profile photo of user
     */
    val avatarUrl: String?,
    /**
     * Name of user
     */
    val firstName: String?,
    /**
     * Surname of user
     */
    val lastName: String?,
    /**
     * Gender of user
     */
    val gender: Gender,
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUpIncompleteFieldsModel> {

            override fun createFromSerializer(s: Serializer): SignUpIncompleteFieldsModel {
                // The fields are read in exactly the order that serializeTo writes them.
                return SignUpIncompleteFieldsModel(
                    birthday = s.readStreamParcelable(SignUpIncompleteBirthday::class.java.classLoader),
                    avatarUrl = s.readString(),
                    firstName = s.readString(),
                    lastName = s.readString(),
                    gender = Gender.fromString(s.readString())
                )
            }

            override fun newArray(size: Int): Array<SignUpIncompleteFieldsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeStreamParcelable(birthday)
        s.writeString(avatarUrl)
        s.writeString(firstName)
        s.writeString(lastName)
        s.writeString(gender.value)
    }

    class JsonFactory {
        companion object {
            @JvmStatic
            fun fromJson(json: JSONObject?): SignUpIncompleteFieldsModel {
                // A null json leaves every nullable field null.
                val birthdayJson = json?.optJSONObject("birthday")
                val birthday = birthdayJson?.let {
                    SignUpIncompleteBirthday(
                        day = it.optInt("day", -1).takeIf { day -> day != -1 },
                        month = it.optInt("month", -1).takeIf { month -> month != -1 },
                        year = it.optInt("year", -1).takeIf { year -> year != -1 }
                    )
                }
                // When json is not null, a missing "avatar" key gives an empty string rather than
                // null.
                val photo = json?.optString("avatar")
                // optString with a null fallback returns null when "name" is absent, so
                // {"first_name":"A"} gives "A" and "name" wins when both keys are present.
                val firstName = json?.optString("name", null) ?: json?.optString("first_name")
                val lastName = json?.optString("last_name")
                // A missing "gender" key passes 0, and a null json passes null.
                val gender = Gender.fromInt(json?.optInt("gender", 0))

                return SignUpIncompleteFieldsModel(
                    birthday = birthday,
                    avatarUrl = photo,
                    firstName = firstName,
                    lastName = lastName,
                    gender = gender
                )
            }
        }
    }
}
