/*
 * Describes a splash screen's title, background, confirm button styling, close-button flag and
 * optional image, and moves it through Parcels. writeToParcel writes each property in declaration
 * order, and CREATOR reads them back in exactly that order; a mismatch shifts every later read.
 * Most properties default to resource ids or Gravity values, so callers need supply only titleText
 * and confirmButtonText.
 */
package ru.melvilor.dmbonus.model.splashscreeninfo

import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import ru.melvilor.dmbonus.zoo.R

data class SplashScreenInfoState(
    val titleText: String,
    val titleTextAppearence: Int = 0,
    val titleGravity: Int = Gravity.CENTER,
    @ColorRes val backgroundColor: Int = R.color.primary_light2,
    val confirmButtonText: String,
    @ColorRes val confirmButtonColor: Int = R.color.baselight5,
    @ColorRes val confirmButtonTextColor: Int = R.color.primary,
    val confirmButtonTextSize: Float = 20f,
    @FontRes val confirmButtonTextFont: Int = R.font.regular,
    val needCloseButton: Boolean = true,
    @DrawableRes val image: Int? = null,
    val imageGravity: Int = Gravity.CENTER,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(titleText)
        writeInt(titleTextAppearence)
        writeInt(titleGravity)
        writeInt(backgroundColor)
        writeString(confirmButtonText)
        writeInt(confirmButtonColor)
        writeInt(confirmButtonTextColor)
        writeFloat(confirmButtonTextSize)
        writeInt(confirmButtonTextFont)
        // Booleans travel as ints, 1 for true and 0 for false; the reader takes any nonzero value
        // as true.
        writeInt(if (needCloseButton) 1 else 0)
        // Nullable int: presence flag followed by the value
        if (image == null) {
            // For example, image = null writes a single 0, while image = 42 writes 1 then 42, so
            // the reader consumes one or two ints.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(image)
        }
        writeInt(imageGravity)
    }

    companion object CREATOR : Parcelable.Creator<SplashScreenInfoState> {
        override fun createFromParcel(parcel: Parcel): SplashScreenInfoState {
            return SplashScreenInfoState(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SplashScreenInfoState?> {
            return arrayOfNulls(size)
        }
    }
}
