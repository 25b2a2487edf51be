/*
 * Models an optional left image and an optional right image, each holding one string read from the
 * JSON key x1, and lets the pair travel through an Android Parcel. Each Image writes only its own
 * string. The outer class puts a presence flag before each side so that a null side survives the
 * round trip.
 */
package ru.melvilor.dmbonus.model.customization.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomizationBlockItemImagesResponse(
    @SerializedName("left")
    val left: Image?,
    @SerializedName("right")
    val right: Image?
): Parcelable {

    data class Image(
        @SerializedName("x1")
        val image: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(image)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel.readString())
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing side writes only the flag 0, and a present side writes 1 followed by its string.
     * For a null left and a present right, the parcel holds 0, then 1, then the right string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (left == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            left.writeToParcel(dest, flags)
        }
        if (right == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            right.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomizationBlockItemImagesResponse> {
        override fun createFromParcel(parcel: Parcel): CustomizationBlockItemImagesResponse {

            // Reads left before right to match the write order. Each flag decides whether the next
            // value in the parcel is an image string or belongs to the following side.
            val left: Image? =
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val right: Image? =
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)

            return CustomizationBlockItemImagesResponse(left, right)
        }

        override fun newArray(size: Int): Array<CustomizationBlockItemImagesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
