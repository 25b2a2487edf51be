/*
 * Carries a form's settings and its item list through Android Parcels. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order. A
 * change to either side must be mirrored in the other.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

data class ServicesFormData(
    val id: String,
    val paddings: ServicesFormIndent?,
    val items: List<ServicesFormItemData>,
    val displayType: String,
    val autoShow: Boolean,
    val isReloadAfterSend: Boolean,
    val sendKey: String
) : Parcelable {

    companion object {

        const val DISPLAY_TYPE_HIDDEN = "hidden"

        @JvmField
        val CREATOR: Parcelable.Creator<ServicesFormData> = Creator()
    }

    class Creator : Parcelable.Creator<ServicesFormData> {
        override fun createFromParcel(source: Parcel): ServicesFormData = ServicesFormData(
            source.readString()!!,
            source.run { if (readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(this) },
            source.run {
                // Items are stored as a count followed by each parcelable
                val size = readInt()
                // Elements are nullable here because readParcelable can return null.
                val list = ArrayList<ServicesFormItemData?>(size)
                var i = 0
                while (i != size) {
                    // The class's own classloader resolves the concrete item class recorded by
                    // writeParcelable.
                    list.add(readParcelable(ServicesFormData::class.java.classLoader))
                    i++
                }
                @Suppress("UNCHECKED_CAST")
                list as List<ServicesFormItemData>
            },
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ServicesFormData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)
        // Writes a 0 flag for null, or 1 followed by the padding's fields, matching the flag check
        // when reading.
        paddings
            .also { if (it == null) parcel.writeInt(0) else parcel.writeInt(1).run { it.writeToParcel(parcel, flags) } }
        parcel.writeInt(items.size)
        items
            .forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(displayType)
        // Booleans travel as ints, and any nonzero value reads back as true.
        if (autoShow) parcel.writeInt(1) else parcel.writeInt(0)
        if (isReloadAfterSend) parcel.writeInt(1) else parcel.writeInt(0)
        parcel.writeString(sendKey)
    }
}
