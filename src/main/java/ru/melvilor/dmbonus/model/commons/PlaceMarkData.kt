/*
 * Describes a map placemark: an id, optional coordinates, icon and cluster colour as ints, a
 * favorite flag and a store type. It is made Parcelable by hand, so the write and read sides must
 * match field by field. Nullable doubles are stored as a presence int, the boolean as 1 or 0 and
 * the enum by its name.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType

data class PlaceMarkData(
    val id: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val icon: Int,
    val clusterColor: Int,
    val favorite: Boolean,
    val storeType: StoreType = StoreType.STORE,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            // Nullable coordinates are written as a presence flag followed by the value
            if (latitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(latitude)
            }
            if (longitude == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(longitude)
            }
            writeInt(icon)
            writeInt(clusterColor)
            // The reader treats any nonzero int as true.
            writeInt(if (favorite) 1 else 0)
            // The enum is stored by name and rebuilt with valueOf, which throws
            // IllegalArgumentException if the name matches no StoreType constant.
            writeString(storeType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlaceMarkData> {
        override fun createFromParcel(parcel: Parcel) =
            PlaceMarkData(
                id = parcel.readString()!!,
                latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                longitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                icon = parcel.readInt(),
                clusterColor = parcel.readInt(),
                favorite = parcel.readInt() != 0,
                storeType = StoreType.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int) = arrayOfNulls<PlaceMarkData?>(size)
    }
}
