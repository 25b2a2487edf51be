/*
 * Describes a services form: its id, optional indents, a mixed list of item Parcelables, display
 * type, auto-show and reload flags, and send key. It is flattened into a Parcel and rebuilt from
 * one. Writing and reading follow one fixed field order. The list goes as a count followed by each
 * element, and booleans go as 1 or 0 ints.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesFormData(
    val id: String,
    val paddings: ServicesFormIndent?,
    val items: ArrayList<Parcelable>,
    val displayType: String,
    val autoShow: Boolean,
    val isReloadAfterSend: Boolean,
    val sendKey: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesFormData> = ServicesFormDataCreator()
    }

    class ServicesFormDataCreator : Parcelable.Creator<ServicesFormData> {
        override fun createFromParcel(parcel: Parcel): ServicesFormData {
            return ServicesFormData(
                id = parcel.readString()!!,
                paddings = parcel.readInt().let { exists ->
                    if (exists != 0) ServicesFormIndent.CREATOR.createFromParcel(parcel) else null
                },
                items = parcel.readInt().let { size ->
                    ArrayList<Parcelable>(size).also { list ->
                        repeat(size) {
                            // readParcelable needs a class loader that can see the item classes,
                            // so ServicesFormData's own loader is passed. A null element fails the
                            // !! check.
                            list.add(parcel.readParcelable<Parcelable>(ServicesFormData::class.java.classLoader)!!)
                        }
                    }
                },
                displayType = parcel.readString()!!,
                autoShow = parcel.readInt() != 0,
                isReloadAfterSend = parcel.readInt() != 0,
                sendKey = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServicesFormData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            if (paddings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paddings.writeToParcel(this, flags)
            }
            writeInt(items.size)
            // writeParcelable stores each item's class name before its data, so items of different
            // types in one list are rebuilt as their own classes.
            items.forEach { item ->
                writeParcelable(item, flags)
            }
            writeString(displayType)
            writeInt(if (autoShow) 1 else 0)
            writeInt(if (isReloadAfterSend) 1 else 0)
            writeString(sendKey)
        }
    }
}
