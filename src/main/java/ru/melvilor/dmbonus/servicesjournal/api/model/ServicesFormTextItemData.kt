/*
 * Describes a plain form text item and parcels it as id, an optional indent behind a 0/1 presence
 * flag, text, font and fontSize. createFromParcel reads them back in the same order.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesFormTextItemData(
    val id: String,
    val paddings: ServicesFormIndent?,
    val text: String,
    val font: Int,
    val fontSize: Float
) : ServicesFormItemData() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Nullable paddings are preceded by a presence flag
        if (paddings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paddings.writeToParcel(out, flags)
        }
        out.writeString(text)
        // font and fontSize are primitives written with no flag. Swapping their order on one side
        // only would make readInt and readFloat each pick up the other's bytes.
        out.writeInt(font)
        out.writeFloat(fontSize)
    }

    companion object CREATOR : Parcelable.Creator<ServicesFormTextItemData> {
        override fun createFromParcel(parcel: Parcel): ServicesFormTextItemData {
            // When present, paddings are rebuilt by ServicesFormIndent's own creator, which reads
            // four ints.
            return ServicesFormTextItemData(
                    id = parcel.readString()!!,
                    paddings = if (parcel.readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(parcel),
                    text = parcel.readString()!!,
                    font = parcel.readInt(),
                    fontSize = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ServicesFormTextItemData?> {
            return arrayOfNulls(size)
        }
    }
}
