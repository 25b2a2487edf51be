/*
 * Describes one activity record with text fields, progress figures, optional second- and
 * millisecond-precision start and end timestamps, a type, a location type and optional routes.
 * Gson maps JSON keys to fields through SerializedName, and Android passes the object between
 * components as a Parcelable. A Parcel holds no field names, so writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order. The nested progress, enum and
 * route objects write and read themselves inline at their place in that sequence. Every nullable
 * field except subtype is preceded by an int flag, 0 for null and 1 for a value.
 */
package com.vk.api.generated.vkStart.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VkStartInputActivityDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("progress")
    val progress: VkStartInputActivityProgressDto,
    @SerializedName("start_timestamp")
    val startTimestamp: Int?,
    @SerializedName("end_timestamp")
    val endTimestamp: Int?,
    @SerializedName("start_timestamp_ms")
    val startTimestampMs: Long?,
    @SerializedName("end_timestamp_ms")
    val endTimestampMs: Long?,
    @SerializedName("type")
    val type: TypeDto?,
    @SerializedName("subtype")
    val subtype: String?,
    @SerializedName("location_type")
    val locationType: LocationTypeDto?,
    @SerializedName("routes")
    val routes: List<VkStartInputActivityRouteDto>?,
) : Parcelable {
    /**
     * Values: RUNNING,SWIMMING,CYCLING,OTHER
     */
    enum class TypeDto(val value: String) : Parcelable {
        /**
         * Gson uses the constant's SerializedName, so the JSON string "running" becomes RUNNING,
         * while the parcel uses the constant name.
         */
        @SerializedName("running")
        RUNNING("running"),

        @SerializedName("swimming")
        SWIMMING("swimming"),

        @SerializedName("cycling")
        CYCLING("cycling"),

        @SerializedName("other")
        OTHER("other"),
        ;

        override fun describeContents(): Int {
            return 0
        }

        // Enum constants are parcelled by name
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The parcel stores the constant name, not value, so renaming a constant changes what
            // is written, and a name the reader lacks makes valueOf throw
            // IllegalArgumentException.
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TypeDto> {
                // The !! throws if the string read is null, which writeToParcel never produces for
                // a constant.
                override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Values: INDOOR,OUTDOOR
     */
    enum class LocationTypeDto(val value: String) : Parcelable {
        @SerializedName("indoor")
        INDOOR("indoor"),

        @SerializedName("outdoor")
        OUTDOOR("outdoor"),
        ;

        override fun describeContents(): Int {
            return 0
        }

        // Enum constants are parcelled by name
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same name-based scheme as TypeDto, so reading goes through valueOf on the constant
            // name.
            parcel.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LocationTypeDto> {
                override fun createFromParcel(parcel: Parcel): LocationTypeDto = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<LocationTypeDto?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkStartInputActivityDto> {
            // Reads in exactly the order writeToParcel writes. Each 0 flag yields null and skips
            // the value, and a nonzero flag reads the int or long that follows. Reading any field
            // out of order shifts every later read.
            override fun createFromParcel(parcel: Parcel): VkStartInputActivityDto = VkStartInputActivityDto(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                source = parcel.readString()!!,
                progress = VkStartInputActivityProgressDto.CREATOR.createFromParcel(parcel),
                startTimestamp = if (parcel.readInt() == 0) null else parcel.readInt(),
                endTimestamp = if (parcel.readInt() == 0) null else parcel.readInt(),
                startTimestampMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                endTimestampMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                type = if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                subtype = parcel.readString(),
                locationType = if (parcel.readInt() == 0) null else LocationTypeDto.CREATOR.createFromParcel(parcel),
                routes = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<VkStartInputActivityRouteDto>(count).apply {
                        // The count read from the parcel presizes the list, and each route CREATOR
                        // consumes exactly the bytes its writeToParcel produced.
                        for (i in 0 until count) {
                            add(VkStartInputActivityRouteDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )

            override fun newArray(size: Int): Array<VkStartInputActivityDto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(source)
        // Progress is non-null, so it gets no flag and its values follow the four strings
        // directly.
        progress.writeToParcel(parcel, flags)
        // For startTimestamp = 42 this writes 1 then 42. For null it writes only 0, and the reader
        // then skips straight to the next flag.
        if (startTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startTimestamp)
        }
        if (endTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endTimestamp)
        }
        // The millisecond fields write a long after the int flag, so the reader must use readLong
        // here, not readInt.
        if (startTimestampMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTimestampMs)
        }
        if (endTimestampMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTimestampMs)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        // writeString encodes null by itself, so subtype needs no flag, and the reader's
        // readString() has no !! so it accepts null.
        parcel.writeString(subtype)
        if (locationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationType.writeToParcel(parcel, flags)
        }
        // Two routes are written as 1, 2, then route 0 and route 1. An empty list writes 1, 0 and
        // reads back as an empty list, not null.
        if (routes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(routes.size)
            routes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
