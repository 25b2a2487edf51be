/*
 * Holds the settings of a splash screen (title, colors, confirm button, optional close button and
 * image) and carries them through an Android Parcel. writeToParcel writes the fields in one fixed
 * order and ParcelCreator reads them back in that same order, so the two must always change
 * together. A change to only one of them shifts every later field. CREATOR is the static entry
 * Android uses to rebuild instances.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav.model

import android.os.Parcel
import android.os.Parcelable

data class SplashScreenInfoState(
    val titleText: String,
    val titleTextAppearence: Int,
    val titleGravity: Int,
    val backgroundColor: Int,
    val confirmButtonText: String,
    val confirmButtonColor: Int,
    val confirmButtonTextColor: Int,
    val confirmButtonTextSize: Float,
    val confirmButtonTextFont: Int,
    val needCloseButton: Boolean,
    val image: Int?,
    val imageGravity: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleText)
        dest.writeInt(titleTextAppearence)
        dest.writeInt(titleGravity)
        dest.writeInt(backgroundColor)
        dest.writeString(confirmButtonText)
        dest.writeInt(confirmButtonColor)
        dest.writeInt(confirmButtonTextColor)
        dest.writeFloat(confirmButtonTextSize)
        dest.writeInt(confirmButtonTextFont)
        // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeInt(if (needCloseButton) 1 else 0)
        // The nullable image gets a presence flag first: null writes a single 0, while a value
        // such as 5 writes 1 and then 5, so the reader knows whether a second int follows.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(image)
        }
        dest.writeInt(imageGravity)
    }

    class ParcelCreator : Parcelable.Creator<SplashScreenInfoState> {
        override fun createFromParcel(source: Parcel): SplashScreenInfoState {
            // Arguments are read in constructor order, which mirrors the write order above; both
            // strings are always written non-null, which the two !! assertions rely on.
            return SplashScreenInfoState(
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SplashScreenInfoState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashScreenInfoState> = ParcelCreator()
    }
}
