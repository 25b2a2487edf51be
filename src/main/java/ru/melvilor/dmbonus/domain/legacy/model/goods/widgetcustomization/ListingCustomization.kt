/*
 * Describes the layout of a goods listing widget: a required format, up to three nullable lists of
 * WidgetElements, an experiment name and two optional Configuration objects, with Gson mapping
 * JSON keys such as blocks2 and configuration2. The Parcel constructor and writeToParcel are a
 * pair that must read and write the same fields in the same order, handing each non-null item to
 * WidgetElements or Configuration, which read and write their fields inline in the same stream.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only format is non-nullable, and the Parcel constructor reads it with !!, so a null string at
 * that position throws NullPointerException.
 */
data class ListingCustomization(
    val format: String,
    @SerializedName("widget_elements") val widgetElements: List<WidgetElements?>?,
    @SerializedName("blocks") val blocksFirst: List<WidgetElements?>? = null,
    @SerializedName("blocks2") val blocksSecond: List<WidgetElements?>? = null,
    @SerializedName("experimentName") val experimentName: String? = null,
    @SerializedName("configuration") val configurationFirst: Configuration? = null,
    @SerializedName("configuration2") val configurationSecond: Configuration? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: format, widgetElements, blocksFirst,
     * blocksSecond, experimentName, configurationFirst, configurationSecond; a change on one side
     * must be mirrored on the other or every later field is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<WidgetElements?>(size)
            for (index in 0 until size) {
                // A 0 flag keeps a null slot so positions match the written list; otherwise
                // WidgetElements reads its own fields from the current parcel position.
                list.add(if (parcel.readInt() == 0) null else WidgetElements.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<WidgetElements?>(size)
            for (index in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else WidgetElements.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<WidgetElements?>(size)
            for (index in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else WidgetElements.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else Configuration.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Configuration.CREATOR.createFromParcel(parcel)
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(format)
        if (widgetElements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For widgetElements = [a, null] the stream gets 1, 2, 1, the fields of a, 0, which
            // the constructor's loop turns back into a two-item list whose second item is null.
            parcel.writeInt(widgetElements.size)
            for (element in widgetElements) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        if (blocksFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blocksFirst.size)
            for (element in blocksFirst) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        if (blocksSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blocksSecond.size)
            for (element in blocksSecond) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(experimentName)
        // This flag pairs with the readInt check in the constructor, which reads it before
        // deciding whether Configuration's string follows.
        if (configurationFirst == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configurationFirst.writeToParcel(parcel, flags)
        }
        if (configurationSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            configurationSecond.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListingCustomization> {
        override fun createFromParcel(parcel: Parcel): ListingCustomization {
            return ListingCustomization(parcel)
        }

        override fun newArray(size: Int): Array<ListingCustomization?> {
            return arrayOfNulls(size)
        }
    }
}
