/*
 * Wraps the single sex value of a guess-sex response, which Gson fills from the JSON string.
 * Parcel storage is handed entirely to the nested enum: writeToParcel passes the same parcel to
 * it, and the outer CREATOR reads with the enum's CREATOR, so the whole object is stored as one
 * string.
 */
package com.vk.api.generated.utils.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UtilsGuessUserSexResponseDto(

    /**
     * Sex. Possible values: *;undefined,* «undefined»,* «female»,* «male»
     */
    @SerializedName("sex")
    val sex: SexDto

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No flag comes before the value because sex is non-null, so the parcel holds only the
        // constant name, for example "FEMALE".
        sex.writeToParcel(dest, flags)
    }

    /**
     * Sex. Possible values: *;undefined,* «undefined»,* «female»,* «male»
     */
    enum class SexDto(val value: String) : Parcelable {
        @SerializedName("undefined")
        UNDEFINED("undefined"),
        @SerializedName("female")
        FEMALE("female"),
        @SerializedName("male")
        MALE("male");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SexDto> {
            override fun createFromParcel(parcel: Parcel): SexDto {
                // Maps the stored name back, so "MALE" gives MALE; a null string or any unknown
                // name throws.
                return SexDto.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SexDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UtilsGuessUserSexResponseDto> {
        override fun createFromParcel(parcel: Parcel): UtilsGuessUserSexResponseDto {
            return UtilsGuessUserSexResponseDto(SexDto.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UtilsGuessUserSexResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
