/*
 * Carries a splash screen's url, background color string and animation flag, and moves them
 * through an Android Parcel by writing the three fields in a fixed order that createFromParcel
 * reads back in that same order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable

data class WebAppSplashScreen(
    val url: String,
    val backgroundColor: String,
    val isAnimated: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WebAppSplashScreen> {
        override fun createFromParcel(parcel: Parcel): WebAppSplashScreen {
            // A null string in the parcel becomes an empty string, and any nonzero byte decodes as
            // true.
            return WebAppSplashScreen(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readByte().toInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebAppSplashScreen?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeString(backgroundColor)
            writeByte(if (isAnimated) 1 else 0)
        }
    }
}
