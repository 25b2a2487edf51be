/*
 * Models a line record with its windows, tickets and boards, read from JSON by Gson and passed
 * between Android components as a Parcelable. Each nested class writes its own fields and rebuilds
 * itself through its CREATOR, so the parent's parcel is its scalar fields followed by the nested
 * records. Nullable enums are stored as a 1/0 presence flag plus the constant name. Every reader
 * must take values in exactly the order its writer puts them, or all later fields are misread.
 */
package ru.melvilor.dmbonus.model.storeservices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ElektroLine(
    val id: String,
    val active: Boolean,
    @SerializedName("store_alias")
    val storeAalias: String,
    val windows: List<Window>,
    val tickets: List<Ticket>,
    val boards: List<Board>,
) : Parcelable {
    /**
     * Each list is rebuilt by reading a count and then calling the nested CREATOR that many times.
     * For example, a count of 2 followed by two Window records gives a two-element list, and a
     * count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        mutableListOf<Window>().apply {
            repeat(parcel.readInt()) {
                add(Window.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<Ticket>().apply {
            repeat(parcel.readInt()) {
                add(Ticket.CREATOR.createFromParcel(parcel))

            }
        },
        mutableListOf<Board>().apply {
            repeat(parcel.readInt()) {
                add(Board.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(storeAalias)
        // Each list is written as its size followed by its elements
        parcel.writeInt(windows.size)
        windows.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(boards.size)
        boards.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }


    data class Window(
        val id: String,
        val title: String,
        private val type: Type?,
        val active: Boolean
    ) : Parcelable {
        /**
         * A presence flag of 0 means type was null and no name follows. Otherwise the enum name is
         * read next. This must mirror the branch in writeToParcel, or the active flag is read from
         * the wrong position.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,

            )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            // The flag goes before the name so the reader knows whether a string follows.
            if (type != null) {
                parcel.writeInt(1)
                parcel.writeString(type.name)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeInt(if (active) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Gson reads the JSON strings "pickup" and "other" into these constants.
         */
        enum class Type {
            @SerializedName("pickup")
            PICKUP,

            @SerializedName("other")
            OTHER
        }

        companion object CREATOR : Parcelable.Creator<Window> {
            override fun createFromParcel(parcel: Parcel): Window {
                return Window(parcel)
            }

            override fun newArray(size: Int): Array<Window?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Ticket(
        val id: String,
        @SerializedName("line_id")
        val lineId: String,
        val title: String,
        val service: Service?,
        @SerializedName("order_id")
        val orderId: String? = null,
        val status: Status?,
        @SerializedName("window_id")
        val windowId: String?,
    ) : Parcelable {
        /**
         * Field order is id, lineId, title, service flag and name, orderId, status flag and name,
         * then windowId. orderId and windowId are read without !! because they may be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Service.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
            parcel.readString(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(lineId)
            parcel.writeString(title)
            if (service != null) {
                parcel.writeInt(1)
                parcel.writeString(service.name)
            } else {
                parcel.writeInt(0)
            }
            // orderId and windowId are written directly, using Parcel's own null handling for
            // strings rather than a separate flag.
            parcel.writeString(orderId)
            if (status != null) {
                parcel.writeInt(1)
                parcel.writeString(status.name)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(windowId)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The parcel stores the Kotlin constant names, such as "SERVED". JSON uses the lowercase
         * names given here, so a value from one format can't be fed to the other's decoding.
         */
        enum class Status {
            @SerializedName("called")
            CALLED,

            @SerializedName("other")
            OTHER,

            @SerializedName("created")
            CREATED,

            @SerializedName("served")
            SERVED,

            @SerializedName("passed")
            PASSED

        }

        /**
         * The parcel stores these constants by name, so renaming one breaks reading parcels
         * written with the old name.
         */
        enum class Service {
            @SerializedName("pickup")
            PICKUP,

            @SerializedName("return")
            RETURN,

            @SerializedName("ask")
            ASK,

            @SerializedName("other")
            OTHER,
        }

        companion object CREATOR : Parcelable.Creator<Ticket> {
            override fun createFromParcel(parcel: Parcel): Ticket {
                return Ticket(parcel)
            }

            override fun newArray(size: Int): Array<Ticket?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Board(
        val id: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Board> {
            override fun createFromParcel(parcel: Parcel): Board {
                return Board(parcel)
            }

            override fun newArray(size: Int): Array<Board?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android calls this to recreate an ElektroLine from a parcel. newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ElektroLine> {
        override fun createFromParcel(parcel: Parcel): ElektroLine {
            return ElektroLine(parcel)
        }

        override fun newArray(size: Int): Array<ElektroLine?> {
            return arrayOfNulls(size)
        }
    }

}
