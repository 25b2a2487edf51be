/*
 * Carries one form field's settings across Android Parcel boundaries. writeToParcel flattens it
 * into a fixed sequence of strings, ints and floats, and CREATOR.createFromParcel rebuilds it by
 * reading the same sequence. Nullable objects, lists, enums and numbers get an int presence flag
 * (0 absent, 1 present) before their payload, while nullable strings rely on the Parcel's own null
 * handling. Nested GroupValue and ServicesFormIndent entries write themselves inline into the same
 * parcel, so any change to field order or flags must be made in both directions.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesFormFieldItemData(
    val id: String,
    val paddings: ServicesFormIndent?,
    val title: String,
    val value: String,
    val required: Boolean,
    val readOnly: Boolean,
    val type: String,
    val dataSource: String,
    val dataTemplate: String,
    val format: String?,
    val minValue: String?,
    val maxValue: String?,
    val groupValues: List<GroupValue>?,
    val isEnabled: Boolean,
    val style: Style,
    val clickAction: ClickAction?,
    val clickMessage: String?,
    val font: Int?,
    val fontSize: Float?
) : ServicesFormItemData() {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here is the wire format: createFromParcel reads the fields in exactly this
     * sequence, so adding or moving a field means editing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Nullable values are preceded by a presence flag
        if (paddings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paddings.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(value)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        out.writeInt(if (required) 1 else 0)
        out.writeInt(if (readOnly) 1 else 0)
        out.writeString(type)
        out.writeString(dataSource)
        out.writeString(dataTemplate)
        // format, minValue and maxValue get no presence flag because writeString stores null
        // itself and readString returns it.
        out.writeString(format)
        out.writeString(minValue)
        out.writeString(maxValue)
        if (groupValues == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count goes before the elements so the reader can size its list and know
            // when to stop. An empty list writes flag 1 and size 0 and comes back as an empty list
            // rather than null.
            out.writeInt(groupValues.size)
            for (groupValue in groupValues) {
                groupValue.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isEnabled) 1 else 0)
        // Enums are stored by name, so renaming a constant breaks parcels written with the old
        // name, because Style.valueOf throws on a name it does not know.
        out.writeString(style.name)
        if (clickAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(clickAction.name)
        }
        out.writeString(clickMessage)
        // Once present, font and fontSize are primitives, so the flag is what tells null apart
        // from 0.
        if (font == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(font)
        }
        if (fontSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(fontSize)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServicesFormFieldItemData> {
        /**
         * Each readString()!! throws a NullPointerException if its slot holds null. The non-null
         * property types keep writeToParcel from putting null there.
         */
        override fun createFromParcel(parcel: Parcel): ServicesFormFieldItemData {
            return ServicesFormFieldItemData(
                id = parcel.readString()!!,
                paddings = if (parcel.readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                value = parcel.readString()!!,
                required = parcel.readInt() != 0,
                readOnly = parcel.readInt() != 0,
                type = parcel.readString()!!,
                dataSource = parcel.readString()!!,
                dataTemplate = parcel.readString()!!,
                format = parcel.readString(),
                minValue = parcel.readString(),
                maxValue = parcel.readString(),
                groupValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Example: a two-item list was written as 1, 2, then two GroupValue records.
                    // Here size is 2 and the loop reads exactly two records, leaving the parcel
                    // positioned at isEnabled.
                    val size = parcel.readInt()
                    val list = ArrayList<GroupValue>(size)
                    var index = 0
                    while (index != size) {
                        list.add(GroupValue.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                isEnabled = parcel.readInt() != 0,
                style = Style.valueOf(parcel.readString()!!),
                clickAction = if (parcel.readInt() == 0) null else ClickAction.valueOf(parcel.readString()!!),
                clickMessage = parcel.readString(),
                font = if (parcel.readInt() == 0) null else parcel.readInt(),
                fontSize = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Returns an all-null array of the requested length for the framework to fill.
         */
        override fun newArray(size: Int): Array<ServicesFormFieldItemData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One selectable option of the field, written as text, value and a 1/0 checked flag directly
     * into the parent's parcel.
     */
    data class GroupValue(
        val text: String,
        val value: String,
        val isChecked: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeString(value)
            out.writeInt(if (isChecked) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<GroupValue> {
            override fun createFromParcel(parcel: Parcel): GroupValue {
                return GroupValue(
                    text = parcel.readString()!!,
                    value = parcel.readString()!!,
                    isChecked = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GroupValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Style {
        DEFAULT,
        PROMOCODE
    }

    enum class ClickAction {
        OPEN_URL,
        COPY
    }
}
