/*
 * Holds an activity's numeric progress figures: distance and calories, plus optional active time
 * in seconds and milliseconds, pace, pulse, altitude gain and cadence. Gson maps them from JSON,
 * and they are parcelled as a flat run of ints and longs. The parent activity embeds this run
 * inline in its own parcel, so the writer and reader here must consume the same number of values
 * in the same order.
 */
package com.vk.api.generated.vkStart.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VkStartInputActivityProgressDto(
    @SerializedName("distance_meters")
    val distanceMeters: Int,
    @SerializedName("calories")
    val calories: Int,
    @SerializedName("active_time_seconds")
    val activeTimeSeconds: Int?,
    @SerializedName("active_time_ms")
    val activeTimeMs: Long?,
    @SerializedName("pace_meters")
    val paceMeters: Int?,
    @SerializedName("avg_pulse_beats")
    val avgPulseBeats: Int?,
    @SerializedName("altitude_gain_meters")
    val altitudeGainMeters: Int?,
    @SerializedName("cadence_steps")
    val cadenceSteps: Int?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkStartInputActivityProgressDto> {
            // distanceMeters and calories are read as bare ints because they are non-null. Each
            // later field is a 0 or 1 flag, followed by its value only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel): VkStartInputActivityProgressDto = VkStartInputActivityProgressDto(
                distanceMeters = parcel.readInt(),
                calories = parcel.readInt(),
                activeTimeSeconds = if (parcel.readInt() == 0) null else parcel.readInt(),
                activeTimeMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                paceMeters = if (parcel.readInt() == 0) null else parcel.readInt(),
                avgPulseBeats = if (parcel.readInt() == 0) null else parcel.readInt(),
                altitudeGainMeters = if (parcel.readInt() == 0) null else parcel.readInt(),
                cadenceSteps = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<VkStartInputActivityProgressDto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distanceMeters)
        parcel.writeInt(calories)
        // For activeTimeSeconds = 90 this writes 1 then 90. For null it writes only 0.
        if (activeTimeSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(activeTimeSeconds)
        }
        // activeTimeMs is the one long among the progress values. Its flag is an int but its value
        // is a long, and the reader matches this with readLong.
        if (activeTimeMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(activeTimeMs)
        }
        if (paceMeters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paceMeters)
        }
        if (avgPulseBeats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avgPulseBeats)
        }
        if (altitudeGainMeters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(altitudeGainMeters)
        }
        if (cadenceSteps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cadenceSteps)
        }
    }
}
