/*
 * Holds an optional link button and hint ID, which Gson fills from the button and hint_id JSON
 * keys, and lets the pair pass through an Android Parcel. writeToParcel and the private Parcel
 * constructor must agree on layout: a 0/1 presence int, then the button's own fields when it is
 * present, then the hint string. CREATOR is how Android rebuilds the object from that layout.
 */
package com.vk.api.generated.microlandings.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonDto

/**
 * @param button - Button settings
 * @param hintId - Hint ID
 */
data class MicrolandingsPageAdminButtonDto(
    @SerializedName("button")
    val button: BaseLinkButtonDto? = null,
    @SerializedName("hint_id")
    val hintId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A lone 0 stands for a null button, and 1 tells the reader that the button's fields
        // follow.
        if (button == null) {
            writeInt(0)
        } else {
            writeInt(1)
            button.writeToParcel(this, flags)
        }
        writeString(hintId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.vk.api.generated.microlandings.dto.MicrolandingsPageAdminButtonDto> =
                object : Parcelable.Creator<com.vk.api.generated.microlandings.dto.MicrolandingsPageAdminButtonDto> {
            override fun createFromParcel(parcel: Parcel): com.vk.api.generated.microlandings.dto.MicrolandingsPageAdminButtonDto =
                    com.vk.api.generated.microlandings.dto.MicrolandingsPageAdminButtonDto(parcel)

            override fun newArray(size: Int): Array<com.vk.api.generated.microlandings.dto.MicrolandingsPageAdminButtonDto?> =
                    arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BaseLinkButtonDto.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )
}
