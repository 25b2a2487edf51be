/*
 * Holds the titles, texts, flags and optional resource ids for an info screen, and lets it be
 * passed through an Android Parcel. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field therefore means changing both methods together. CREATOR exposes the Creator to the
 * framework.
 */
package ru.melvilor.dmbonus.model

import android.os.Parcel
import android.os.Parcelable

data class UniversalInfoState(
    val title: String,
    val infoText: String,
    val infoTextExtra: String? = null,
    val showinfoTextExtra: Boolean = false,
    val headerImg: Int? = null,
    val showCloseIcon: Boolean = false,
    val showDragger: Boolean = true,
    val showHeaderImg: Boolean = false,
    val actionTitle: String? = null,
    val actionTitleTextAppearance: Int? = null,
    val actionUrl: String? = null,
    val buttonTitle: String? = null,
    val buttonActionUrl: String? = null,
    val familyMargin: Boolean = false,
    val familyViewFrom: String? = null
) : Parcelable {
    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(infoText)
        dest.writeString(infoTextExtra)
        // Booleans are stored as the int 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (showinfoTextExtra) 1 else 0)
        // A nullable Int is written as a presence flag followed by the value only when present:
        // null writes one int 0, while 5 writes 1 and then 5.
        if (headerImg != null) {
            dest.writeInt(1)
            dest.writeInt(headerImg)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (showCloseIcon) 1 else 0)
        dest.writeInt(if (showDragger) 1 else 0)
        dest.writeInt(if (showHeaderImg) 1 else 0)
        dest.writeString(actionTitle)
        if (actionTitleTextAppearance != null) {
            dest.writeInt(1)
            dest.writeInt(actionTitleTextAppearance)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(actionUrl)
        dest.writeString(buttonTitle)
        dest.writeString(buttonActionUrl)
        dest.writeInt(if (familyMargin) 1 else 0)
        dest.writeString(familyViewFrom)
    }

    class Creator : Parcelable.Creator<UniversalInfoState> {
        override fun createFromParcel(parcel: Parcel): UniversalInfoState {
            // Named arguments are evaluated in source order, which keeps the reads in
            // writeToParcel's sequence. The !! on title and infoText throws if the parcel holds
            // null there.
            return UniversalInfoState(
                title = parcel.readString()!!,
                infoText = parcel.readString()!!,
                infoTextExtra = parcel.readString(),
                showinfoTextExtra = parcel.readInt() != 0,
                headerImg = if(parcel.readInt() != 0) {parcel.readInt()} else {null},
                showCloseIcon = parcel.readInt() != 0,
                showDragger = parcel.readInt() != 0,
                showHeaderImg = parcel.readInt() != 0,
                actionTitle = parcel.readString(),
                actionTitleTextAppearance = if(parcel.readInt() != 0) {parcel.readInt()} else {null},

                actionUrl = parcel.readString(),
                buttonTitle = parcel.readString(),
                buttonActionUrl = parcel.readString(),
                familyMargin = parcel.readInt() != 0,
                familyViewFrom = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UniversalInfoState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UniversalInfoState> = Creator()
    }
}
