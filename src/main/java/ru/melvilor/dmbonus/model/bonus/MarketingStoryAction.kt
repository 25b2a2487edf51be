/*
 * Holds a story entry with a nullable id, title, image URL and link, plus an integer position, and
 * Gson fills imageUrl from image_url. In a Parcel the entry is four strings followed by one int,
 * written and read in the same order.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketingStoryAction(
    val id: String?,
    val title: String?,
    @[SerializedName("image_url")]
    val imageUrl: String?,
    val url: String?,
    val position: Int
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MarketingStoryAction> {
        override fun createFromParcel(parcel: Parcel): MarketingStoryAction {
            // Four string reads and then one int, matching writeToParcel. Every string field is
            // nullable, so null values come back unchanged.
            return MarketingStoryAction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MarketingStoryAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(url)
        // Position is written last, so changing the order here without the same change in
        // createFromParcel would shift every field read after it.
        parcel.writeInt(position)
    }
}
