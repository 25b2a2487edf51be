/*
 * Holds one catalog app card and its optional nested Panel, and sends both through an Android
 * Parcel. In each class, writeToParcel writes the fields in the same order that the Parcel
 * constructor reads them, so adding or reordering a field means changing both. The color lists
 * travel as int arrays and are rebuilt as new Lists on read.
 */
package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionTitle

data class AppCard (
    val app: SectionAppItem,
    val backgroundImage: WebImage,
    val backgroundColor: List<Int>,
    val title: SectionTitle?,
    val subtitle: SectionTitle?,
    val panel: Panel?,
    val sectionTrackCode: String
) : Parcelable {

    /**
     * app, backgroundImage, the color array and sectionTrackCode must be present, or the read
     * fails on !!. title, subtitle and panel may come back null, because writeParcelable records a
     * null and readParcelable returns it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SectionAppItem::class.java.classLoader)!!,
        parcel.readParcelable(WebImage::class.java.classLoader)!!,
        parcel.createIntArray()!!.toList(),
        parcel.readParcelable(SectionTitle::class.java.classLoader),
        parcel.readParcelable(SectionTitle::class.java.classLoader),
        parcel.readParcelable(Panel::class.java.classLoader),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeParcelable(backgroundImage, flags)
        // The list is copied into an array with its length first. For example, [1, 2] is written
        // as 2, 1, 2, and createIntArray reads it back the same way.
        parcel.writeIntArray(backgroundColor.toIntArray())
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(subtitle, flags)
        // The panel is written with its class name, so readParcelable can find Panel.CREATOR on
        // the way back.
        parcel.writeParcelable(panel, flags)
        parcel.writeString(sectionTrackCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCard> {
            override fun createFromParcel(parcel: Parcel) = AppCard(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AppCard>(size)
        }
    }

    /**
     * Every Panel field is required, so a null title, subtitle or color array read from the parcel
     * fails on !!.
     */
    data class Panel(
        val title: SectionTitle,
        val subtitle: SectionTitle,
        val backgroundColor: List<Int>,
        val arrowColor: List<Int>
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readParcelable(SectionTitle::class.java.classLoader)!!,
            parcel.readParcelable(SectionTitle::class.java.classLoader)!!,
            parcel.createIntArray()!!.toList(),
            parcel.createIntArray()!!.toList()
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(title, flags)
            parcel.writeParcelable(subtitle, flags)
            // The two color lists are written in a fixed order: background, then arrow. The
            // constructor reads them back in that same order.
            parcel.writeIntArray(backgroundColor.toIntArray())
            parcel.writeIntArray(arrowColor.toIntArray())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Panel> {
                override fun createFromParcel(parcel: Parcel) = Panel(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Panel>(size)
            }
        }
    }
}
