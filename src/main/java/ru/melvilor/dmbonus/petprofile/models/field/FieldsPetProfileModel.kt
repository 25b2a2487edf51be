/*
 * Moves a list of form field descriptions through an Android Parcel. The outer model writes the
 * item count and then passes each item to FieldModel. FieldModel writes the id, the name, the
 * FieldCode enum name and the required flag as an int. The CREATOR pair reads them back in that
 * order, so the writing and reading sides must change together.
 */
package ru.melvilor.dmbonus.petprofile.models.field

import android.os.Parcel
import android.os.Parcelable

data class FieldsPetProfileModel(
    val list: List<FieldModel>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // list size first, then each item
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FieldsPetProfileModel> = object : Parcelable.Creator<FieldsPetProfileModel> {
            override fun createFromParcel(parcel: Parcel) =
                FieldsPetProfileModel(
                    list = parcel.readInt().let { size ->
                        ArrayList<FieldModel>(size).apply {
                            repeat(size) {
                                add(FieldModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<FieldsPetProfileModel>(size)
        }
    }

    data class FieldModel(
        val id: String,
        val name: String,
        val code: FieldCode,
        val isRequired: Boolean
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(id)
                writeString(name)
                // The code is stored by constant name, and valueOf on read throws
                // IllegalArgumentException if the name no longer matches a FieldCode constant.
                writeString(code.name)
                // Writes 1 for true and 0 for false; the reader accepts any non-zero value as
                // true.
                writeInt(if (isRequired) 1 else 0)
            }
        }

        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<FieldModel> = object : Parcelable.Creator<FieldModel> {
                override fun createFromParcel(parcel: Parcel) =
                    FieldModel(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        code = FieldCode.valueOf(parcel.readString()!!),
                        isRequired = parcel.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<FieldModel>(size)
            }
        }
    }
}
