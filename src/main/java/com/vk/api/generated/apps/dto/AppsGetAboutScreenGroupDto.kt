/*
 * Describes a community shown on an about screen, with its UserId, name, type, verification flag,
 * photo variants and member counts, and moves it through an Android Parcel. writeToParcel and
 * createFromParcel walk the same seven fields in the same order, so any new field must be added at
 * the same position in both.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

public data class AppsGetAboutScreenGroupDto(
    @SerializedName("id")
    private val id: UserId,
    @SerializedName("name")
    private val name: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("verified")
    private val verified: Boolean,
    @SerializedName("photo")
    private val photo: List<AppsGetAboutScreenGroupPhotoDto>,
    @SerializedName("members_count")
    private val membersCount: Int,
    @SerializedName("members_count_text")
    private val membersCountText: String,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(id, flags)
        dest.writeString(name)
        dest.writeString(type)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (verified) 1 else 0)
        dest.writeInt(photo.size)
        for (item in photo) {
            // Photos are written inline by their own writeToParcel, so the reader builds each one
            // with AppsGetAboutScreenGroupPhotoDto.CREATOR rather than with readParcelable.
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(membersCount)
        dest.writeString(membersCountText)
    }

    public companion object CREATOR : Parcelable.Creator<AppsGetAboutScreenGroupDto> {
        public override fun createFromParcel(parcel: Parcel): AppsGetAboutScreenGroupDto {
            // The UserId was written with writeParcelable, so it is read back with this class's
            // class loader. The !! throws if the parcel holds null at this position.
            val id: UserId = parcel.readParcelable(AppsGetAboutScreenGroupDto::class.java.classLoader)!!
            val name: String = parcel.readString()!!
            val type: String = parcel.readString()!!
            val verified: Boolean = parcel.readInt() != 0
            val photo: List<AppsGetAboutScreenGroupPhotoDto> = buildList {
                repeat(parcel.readInt()) {
                    add(AppsGetAboutScreenGroupPhotoDto.CREATOR.createFromParcel(parcel))
                }
            }
            val membersCount: Int = parcel.readInt()
            val membersCountText: String = parcel.readString()!!
            return AppsGetAboutScreenGroupDto(
                id = id,
                name = name,
                type = type,
                verified = verified,
                photo = photo,
                membersCount = membersCount,
                membersCountText = membersCountText,
            )
        }

        public override fun newArray(size: Int): Array<AppsGetAboutScreenGroupDto?> = arrayOfNulls(size)
    }
}
