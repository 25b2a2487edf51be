/*
 * Carries optional signup profile values. Every field is nullable and defaults to null, so any of
 * them may be left out when the object is built. The Parcel layout is three strings, then gender
 * and birthday each behind a 0/1 presence flag, then the avatar string. CREATOR reads the same
 * sequence by position. The nested GenderDto maps the JSON values "0", "1" and "2" to enum
 * constants and parcels a constant by its name.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param firstName
 * @param lastName
 * @param middleName
 * @param gender
 * @param birthday - birth date
 * @param avatar
 */
public data class AuthSignupFieldsValuesDto(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("middle_name")
    val middleName: String? = null,
    @SerializedName("gender")
    val gender: GenderDto? = null,
    @SerializedName("birthday")
    val birthday: AuthBirthdayDto? = null,
    @SerializedName("avatar")
    val avatar: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so the string fields need no
        // presence flag, unlike gender and birthday.
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(middleName)
        // 0 marks a missing gender; 1 means the gender's parcelled form follows.
        if(gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gender.writeToParcel(out, flags)
        }
        if(birthday == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            birthday.writeToParcel(out, flags)
        }
        // The avatar comes after the birthday block, so the reader must finish that block before
        // reading it.
        out.writeString(avatar)
    }
    override fun describeContents(): Int = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthSignupFieldsValuesDto> = object :
                Parcelable.Creator<AuthSignupFieldsValuesDto> {
            override fun createFromParcel(parcel: Parcel): AuthSignupFieldsValuesDto {
                // Arguments are evaluated left to right, which keeps each read aligned with the
                // write order: three strings, two flagged objects, then the avatar.
                return AuthSignupFieldsValuesDto(parcel.readString(), parcel.readString(), parcel.readString(),
                if(parcel.readInt() == 0) {
                            null
                        } else {
                            GenderDto.CREATOR.createFromParcel(parcel)
                        }, if(parcel.readInt() == 0) {
                            null
                        } else {
                            AuthBirthdayDto.CREATOR.createFromParcel(parcel)
                        }, parcel.readString())
            }

            override fun newArray(size: Int): Array<AuthSignupFieldsValuesDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Gson matches the SerializedName strings against JSON values, so "2" becomes MALE. value
     * holds the same number as an Int.
     */
    public enum class GenderDto(public val `value`: Int) : Parcelable {
        @SerializedName("0")
        UNDEFINED(0),@SerializedName("1")
        FEMALE(1),@SerializedName("2")
        MALE(2);
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The constant's name is written rather than value, so renaming a constant changes
            // what is written and what can be read back.
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GenderDto> = object :
                    Parcelable.Creator<GenderDto> {
                override fun createFromParcel(parcel: Parcel): GenderDto =
                        GenderDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<GenderDto?> = arrayOfNulls(size)
            }
        }
    }
}
