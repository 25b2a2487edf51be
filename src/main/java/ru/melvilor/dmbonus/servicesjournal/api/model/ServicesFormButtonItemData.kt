/*
 * Holds one button of a services form, including its text, colours, size, action, optional next
 * form id, URL and optional indents. It moves across process boundaries as a Parcelable.
 * writeToParcel and the creator must use the same field order, because a Parcel carries no field
 * names. The indents are written inline behind a presence flag, not as a tagged Parcelable.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesFormButtonItemData(
    val id: String,
    val paddings: ServicesFormIndent?,
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val textSize: Float,
    val action: String,
    val nextFormId: String?,
    val url: String
) : ServicesFormItemData(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesFormButtonItemData> = ServicesFormButtonItemDataCreator()
    }

    class ServicesFormButtonItemDataCreator : Parcelable.Creator<ServicesFormButtonItemData> {
        override fun createFromParcel(parcel: Parcel): ServicesFormButtonItemData {
            // Reads fields in exactly the order writeToParcel wrote them. The !! on required
            // strings throws if a string slot held null, while nextFormId may be null.
            return ServicesFormButtonItemData(
                id = parcel.readString()!!,
                paddings = parcel.readInt().let { exists ->
                    if (exists != 0) ServicesFormIndent.CREATOR.createFromParcel(parcel) else null
                },
                text = parcel.readString()!!,
                textColor = parcel.readInt(),
                backgroundColor = parcel.readInt(),
                textSize = parcel.readFloat(),
                action = parcel.readString()!!,
                nextFormId = parcel.readString(),
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServicesFormButtonItemData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            // Writes 1 followed by the indent's own fields, or just 0. createFromParcel reads this
            // flag to decide whether to rebuild an indent.
            if (paddings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paddings.writeToParcel(this, flags)
            }
            writeString(text)
            writeInt(textColor)
            writeInt(backgroundColor)
            writeFloat(textSize)
            writeString(action)
            writeString(nextFormId)
            writeString(url)
        }
    }
}
