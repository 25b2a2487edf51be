/*
 * Holds a person's first, last and middle name, birth date, sex and phone as mapped from JSON by
 * Gson field names, and passes them between Android components as a Parcelable. writeToParcel and
 * TinkoffUserInfoDtoCreator.createFromParcel must keep the same field order, because the parcel
 * carries no field names: four strings, a presence flag for sex followed by the enum's name
 * string, then phone. The nested SexDto enum maps the JSON numbers 0, 1 and 2 to its constants,
 * but it parcels itself by constant name, not by its value.
 */
package com.vk.api.generated.tinkoff.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TinkoffTinkoffUserInfoDto(
    @SerializedName("first_name")
    private val firstName: String? = null,
    @SerializedName("last_name")
    private val lastName: String? = null,
    @SerializedName("middle_name")
    private val middleName: String? = null,
    @SerializedName("bdate")
    private val bdate: String? = null,
    @SerializedName("sex")
    private val sex: SexDto? = null,
    @SerializedName("phone")
    private val phone: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(firstName)
            writeString(lastName)
            writeString(middleName)
            writeString(bdate)
            // A leading int flag marks whether sex follows, because the enum's own write has no
            // null form; 0 means absent, and createFromParcel then reads no enum string.
            if (sex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sex.writeToParcel(this, flags)
            }
            writeString(phone)
        }
    }

    enum class SexDto(val value: Int) : Parcelable {
        @SerializedName("0")
        UNDEFINED(0),

        @SerializedName("1")
        FEMALE(1),

        @SerializedName("2")
        MALE(2),
        ;

        class SexDtoCreator : Parcelable.Creator<SexDto> {
            /**
             * Reads back the constant name that writeToParcel wrote; a name that matches no
             * constant makes valueOf throw, and a null string fails at the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): SexDto = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<SexDto?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SexDto> = SexDtoCreator()
        }
    }

    class TinkoffUserInfoDtoCreator : Parcelable.Creator<TinkoffTinkoffUserInfoDto> {
        override fun createFromParcel(parcel: Parcel): TinkoffTinkoffUserInfoDto = TinkoffTinkoffUserInfoDto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> SexDto.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<TinkoffTinkoffUserInfoDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TinkoffTinkoffUserInfoDto> = TinkoffUserInfoDtoCreator()
    }
}
