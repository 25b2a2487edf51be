/*
 * Holds a language record from JSON with a required id and native name, optional English and
 * Russian names, and an optional version. Fields go into the Parcel in declaration order. The
 * nullable version has a presence flag written before it, because a plain int cannot hold null.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param id Идентификатор языка
 * @param nativeName Название языка на его родном языке
 * @param englishName Название языка на английском языке
 * @param russianName Название языка на русском языке
 * @param version Версия языка
 */
data class DatabaseLanguageFullDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("native_name")
    val nativeName: String,
    @SerializedName("english_name")
    val englishName: String? = null,
    @SerializedName("russian_name")
    val russianName: String? = null,
    @SerializedName("version")
    val version: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            // nativeName is read back with a non-null assertion, so a null written here would fail
            // on reading.
            writeString(nativeName)
            writeString(englishName)
            writeString(russianName)
            // A version of 5 is written as 1 then 5, while null writes only 0. This keeps a
            // version of 0 distinct from a missing one.
            version?.let {
                writeInt(1)
                writeInt(it)
            }
            ?: run { writeInt(0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DatabaseLanguageFullDto> {
            // Reads the flag first and reads the value int only when the flag is nonzero, matching
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): DatabaseLanguageFullDto = DatabaseLanguageFullDto(
                id = parcel.readInt(),
                nativeName = parcel.readString()!!,
                englishName = parcel.readString(),
                russianName = parcel.readString(),
                version = if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<DatabaseLanguageFullDto?> = arrayOfNulls(size)
        }
    }
}
