/*
 * Holds the add-to-profile modal card response that Gson maps from JSON: four strings, one button
 * and an optional list of buttons. It implements Parcelable so Android can pass it through a
 * Parcel. writeToParcel and createFromParcel must stay in lockstep, with the same field order and
 * the same encoding for the nullable list. Each button is written and read by the button DTO's own
 * writeToParcel and CREATOR.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AppsGetAddToProfileModalCardResponseDto(
    @SerializedName("myself_light")
    private val myselfLight: String,
    @SerializedName("myself_dark")
    private val myselfDark: String,
    @SerializedName("their_light")
    private val theirLight: String,
    @SerializedName("their_dark")
    private val theirDark: String,
    @SerializedName("button")
    private val button: AppsGetAddToProfileModalCardButtonDto,
    @SerializedName("current_buttons")
    private val currentButtons: ArrayList<AppsGetAddToProfileModalCardButtonDto>?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This field order is the parcel layout, and createFromParcel reads in exactly this order, so
     * changing it on one side only misreads every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(myselfLight)
        writeString(myselfDark)
        writeString(theirLight)
        writeString(theirDark)
        button.writeToParcel(out, flags)
        // A null list writes just 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct.
        if (currentButtons == null) {
            writeInt(0)
        } else {
            // Non-null marker followed by the list size
            writeInt(1)
            writeInt(currentButtons.size)
            currentButtons.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<AppsGetAddToProfileModalCardResponseDto> {
        /**
         * The string reads assert non-null with !!, so a parcel that holds a null there throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AppsGetAddToProfileModalCardResponseDto = with(parcel) {
            AppsGetAddToProfileModalCardResponseDto(
                myselfLight = readString()!!,
                myselfDark = readString()!!,
                theirLight = readString()!!,
                theirDark = readString()!!,
                button = AppsGetAddToProfileModalCardButtonDto.CREATOR.createFromParcel(parcel),
                currentButtons = when (readInt()) {
                    // Any nonzero flag means a list follows; for example, flag 1 and size 2 read
                    // two buttons in order.
                    0 -> null
                    else -> {
                        val size = readInt()
                        val tmpList = ArrayList<AppsGetAddToProfileModalCardButtonDto>(size)
                        repeat(size) {
                        tmpList.add(AppsGetAddToProfileModalCardButtonDto.CREATOR.createFromParcel(parcel))
                        }
                        tmpList
                    }
                },
            )
        }

        /**
         * Returns an all-null array of the requested length.
         */
        override fun newArray(size: Int): Array<AppsGetAddToProfileModalCardResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
