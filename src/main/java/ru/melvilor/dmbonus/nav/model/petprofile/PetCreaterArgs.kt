/*
 * Carries pet creation arguments through an Android Parcel: the creator type as its enum name, the
 * optional analytics type as a nested Parcelable, the optional number as a presence flag plus
 * value, and the boolean as an int. CREATOR reads the fields in the same order writeToParcel
 * writes them, so a change to either side must be mirrored in the other.
 */
package ru.melvilor.dmbonus.nav.model.petprofile

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.petprofile.models.creater.PetCreaterType

data class PetCreaterArgs(
    val createrType: PetCreaterType,
    val analyticsType: Analytics.PetProfileType?,
    val originalNumber: Int? = null,
    val isOpenMainRoot: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetCreaterArgs> =
            object : Parcelable.Creator<PetCreaterArgs> {
                // Named arguments are evaluated left to right, so this order is the read order;
                // valueOf throws for a name not in PetCreaterType.
                override fun createFromParcel(parcel: Parcel) = PetCreaterArgs(
                    createrType = PetCreaterType.valueOf(parcel.readString()!!),
                    analyticsType = parcel.readParcelable<Analytics.PetProfileType>(
                        PetCreaterArgs::class.java.classLoader
                    ),
                    originalNumber = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    isOpenMainRoot = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<PetCreaterArgs>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(createrType.name)
        out.writeParcelable(analyticsType, flags)
        // Presence flag followed by the value
        if (originalNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(originalNumber)
        }
        // Any nonzero int reads back as true.
        out.writeInt(if (isOpenMainRoot) 1 else 0)
    }
}
