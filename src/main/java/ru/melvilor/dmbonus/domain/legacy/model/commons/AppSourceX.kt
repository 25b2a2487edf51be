package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/** The sizes of one picture for each platform: the app, the desktop site and the mobile site. */
class AppSourceX(
    @SerializedName("app")
    val app: PlatformSourcesX? = null,
    @SerializedName("desktop")
    val desktop: PlatformSourcesX? = null,
    @SerializedName("mobile")
    val mobile: PlatformSourcesX? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppSourceX> {
            override fun createFromParcel(parcel: Parcel): AppSourceX {
                return AppSourceX(parcel)
            }

            override fun newArray(i: Int): Array<AppSourceX?> {
                return arrayOfNulls(i)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        readPlatform(parcel),
        readPlatform(parcel),
        readPlatform(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each platform is written inline after a 1, or as a lone 0 when absent.
        listOf(app, desktop, mobile).forEach { platform ->
            platform?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
    }
}

private fun readPlatform(parcel: Parcel): PlatformSourcesX? =
    if (parcel.readInt() == 0) null else PlatformSourcesX.CREATOR.createFromParcel(parcel)
