/*
 * Models one school entry of a user, mapped by Gson from snake_case JSON keys, and flattens it
 * into a Parcel field by field. Each nullable Int is written as a presence flag followed by the
 * value. Strings go straight through, because Parcel strings already carry null. createFromParcel
 * reads the same sequence back, so both methods must list the fields in the same order with the
 * same encoding, or every later field shifts.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsersSchoolDto(
    @SerializedName("city")
    val city: Int? = null,
    @SerializedName("class")
    val schoolClass: String? = null,
    @SerializedName("class_id")
    val classId: Int? = null,
    @SerializedName("country")
    val country: Int? = null,
    @SerializedName("id")
    val schoolId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("type_str")
    val typeStr: String? = null,
    @SerializedName("year_from")
    val yearFrom: Int? = null,
    @SerializedName("year_graduated")
    val yearGraduated: Int? = null,
    @SerializedName("year_to")
    val yearTo: Int? = null,
    @SerializedName("speciality")
    val speciality: String? = null
) : Parcelable {
    /**
     * Always 0, since no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Labels "class" and "id" follow the JSON keys rather than the property names
    override fun toString(): String =
        "UsersSchoolDto(city=$city, class=$schoolClass, classId=$classId, country=$country, id=$schoolId, " +
            "name=$name, type=$type, typeStr=$typeStr, yearFrom=$yearFrom, yearGraduated=$yearGraduated, " +
            "yearTo=$yearTo, speciality=$speciality)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A null Int writes only a 0 flag, and a value writes 1 and then the number: city 42 gives
        // 1, 42, while a null city gives just 0.
        when (city) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(city)
            }
        }
        // No flag here, because writeString records null itself and readString returns it.
        writeString(schoolClass)
        when (classId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(classId)
            }
        }
        when (country) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(country)
            }
        }
        // schoolId is a String, unlike the Int fields, so it takes the flagless string path.
        writeString(schoolId)
        writeString(name)
        when (type) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(type)
            }
        }
        writeString(typeStr)
        when (yearFrom) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(yearFrom)
            }
        }
        when (yearGraduated) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(yearGraduated)
            }
        }
        when (yearTo) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(yearTo)
            }
        }
        // speciality is written last and read last, so any new field must take the same position
        // in both methods.
        writeString(speciality)
    }

    companion object CREATOR : Parcelable.Creator<UsersSchoolDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are evaluated top to bottom, so the reads consume the parcel in the order
            // writeToParcel wrote it.
            UsersSchoolDto(
                city = when (readInt()) {
                    // A 0 flag means no number follows; any other flag makes the next int the
                    // value.
                    0 -> null
                    else -> readInt()
                },
                schoolClass = readString(),
                classId = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                country = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                schoolId = readString(),
                name = readString(),
                type = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                typeStr = readString(),
                yearFrom = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                yearGraduated = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                yearTo = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                speciality = readString()
            )
        }

        /**
         * Lets Parcel build typed arrays, whose entries start as null until filled.
         */
        override fun newArray(size: Int): Array<UsersSchoolDto?> = arrayOfNulls(size)
    }
}
