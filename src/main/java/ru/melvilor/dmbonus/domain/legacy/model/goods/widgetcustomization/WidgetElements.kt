/*
 * Describes one element of a listing widget and carries it through an Android Parcel.
 * ListingCustomization calls writeToParcel and CREATOR for each non-null list item, so these
 * fields sit inline in its stream.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization

import android.os.Parcel
import android.os.Parcelable

data class WidgetElements(
    val id: Long,
    val type: WidgetCustomizationType?,
    val format: String?,
    val static: Boolean?,
    val enabled: Boolean?,
    val view: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The type is stored by its enum name, not its text, so valueOf throws
            // IllegalArgumentException if the name read back is not a current constant.
            WidgetCustomizationType.valueOf(parcel.readString()!!)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(format)
        // Nullable booleans take two ints: static = false writes 1 then 0, while null writes only
        // 0, which the constructor reads back as null.
        if (static == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (static) 1 else 0)
        }
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        parcel.writeString(view)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetElements> {
        override fun createFromParcel(parcel: Parcel): WidgetElements {
            return WidgetElements(parcel)
        }

        override fun newArray(size: Int): Array<WidgetElements?> {
            return arrayOfNulls(size)
        }
    }
}
