/*
 * Form field model that moves itself through an Android Parcel with a hand-written writeToParcel
 * and CREATOR pair. writeToParcel writes the fields in a fixed order. Each nullable non-String
 * field is preceded by an int flag, 1 when present and 0 when absent. createFromParcel reads the
 * values back in that same order, so adding or moving a field means changing both methods
 * together. Nested paddings and GroupValue items are written inline in the same parcel, and enums
 * travel as their name strings.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

data class ServicesFormFieldItemData(
    override val id: String,
    override val paddings: ServicesFormIndent? = null,
    val title: String,
    val value: String = "",
    val required: Boolean = true,
    val readOnly: Boolean = false,
    val type: String = ServicesFormFieldItemType.STRING,
    val dataSource: String = "",
    val dataTemplate: String = "",
    val format: String?,
    val minValue: String? = null,
    val maxValue: String? = null,
    val groupValues: List<GroupValue>? = null,
    val isEnabled: Boolean = true,
    val style: Style = Style.DEFAULT,
    val clickAction: ClickAction? = null,
    val clickMessage: String? = null,
    val font: Int? = null,
    val fontSize: Float? = null
) : ServicesFormItemData() {
    /**
     * A single option of a group, written to a parcel as text, then value, then isChecked as int 1
     * or 0; its CREATOR reads them back in that order.
     */
    data class GroupValue(val text: String, val value: String, val isChecked: Boolean) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(value)
            dest.writeInt(if (isChecked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GroupValue> = object : Parcelable.Creator<GroupValue> {

                // The !! throws if a null String was read, but text and value are non-null types,
                // so writeToParcel never stores null for them.
                override fun createFromParcel(parcel: Parcel): GroupValue =
                    GroupValue(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

                override fun newArray(size: Int): Array<GroupValue?> =
                    arrayOfNulls(size)

            }
        }

    }

    enum class ClickAction {
        OPEN_URL,
        COPY
    }

    enum class Style {
        DEFAULT,
        PROMOCODE
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Flag 1 tells the reader that ServicesFormIndent's own parcel data follows immediately;
        // flag 0 means nothing follows and the next value is title.
        if (paddings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paddings.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(value)
        dest.writeInt(if (required) 1 else 0)
        dest.writeInt(if (readOnly) 1 else 0)
        dest.writeString(type)
        dest.writeString(dataSource)
        dest.writeString(dataTemplate)
        // format, minValue and maxValue are nullable but get no flag, because Parcel.writeString
        // stores null itself and readString returns it.
        dest.writeString(format)
        dest.writeString(minValue)
        dest.writeString(maxValue)
        if (groupValues == null) {
            dest.writeInt(0)
        } else {
            // presence flag, then the item count, then each item
            dest.writeInt(1)
            // The count lets the reader size its list and loop exactly that many times; for
            // example, two options write 1, 2, then two text/value/flag triples.
            dest.writeInt(groupValues.size)
            for (groupValue in groupValues) {
                groupValue.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isEnabled) 1 else 0)
        // Style is written as its constant name and restored with Style.valueOf, which throws on a
        // name that no constant has.
        dest.writeString(style.name)
        if (clickAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(clickAction.name)
        }
        dest.writeString(clickMessage)
        // Primitive parcel writes cannot carry null, so font and fontSize each need a presence
        // flag before the value.
        if (font == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(font)
        }
        if (fontSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(fontSize)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesFormFieldItemData> = object : Parcelable.Creator<ServicesFormFieldItemData> {

            override fun createFromParcel(parcel: Parcel): ServicesFormFieldItemData {
                val id = parcel.readString()!!
                // Every read must match the position of its write in writeToParcel; a single
                // skipped or extra read shifts all later values and corrupts them or throws.
                val paddings = if (parcel.readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(parcel)
                val title = parcel.readString()!!
                val value = parcel.readString()!!
                val required = parcel.readInt() != 0
                val readOnly = parcel.readInt() != 0
                val type = parcel.readString()!!
                val dataSource = parcel.readString()!!
                val dataTemplate = parcel.readString()!!
                val format = parcel.readString()
                val minValue = parcel.readString()
                val maxValue = parcel.readString()
                val groupValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<GroupValue>(size)
                    var i = 0
                    // Reads exactly size GroupValue records in sequence; with size 0 the list
                    // stays empty but non-null, as the presence flag was 1.
                    while (i != size) {
                        list.add(GroupValue.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
                val isEnabled = parcel.readInt() != 0
                val style = Style.valueOf(parcel.readString()!!)
                val clickAction = if (parcel.readInt() == 0) null else ClickAction.valueOf(parcel.readString()!!)
                val clickMessage = parcel.readString()
                // The flag is read first, so parcel.readInt for the font value runs only when the
                // flag is non-zero.
                val font = if (parcel.readInt() == 0) null else parcel.readInt()
                val fontSize = if (parcel.readInt() == 0) null else parcel.readFloat()
                // The arguments are passed by position and must follow the constructor's parameter
                // order, since several neighbours share the String or Boolean type.
                return ServicesFormFieldItemData(id, paddings, title, value, required, readOnly, type, dataSource, dataTemplate, format, minValue, maxValue, groupValues, isEnabled, style, clickAction, clickMessage, font, fontSize)
            }

            override fun newArray(size: Int): Array<ServicesFormFieldItemData?> =
                arrayOfNulls(size)

        }
    }

}
