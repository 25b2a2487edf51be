/*
 * Holds Gson-parsed JSON about order return conditions: fitting, partial checkout and refund, each
 * split into available and unavailable text. Refund's unavailable text is split further into
 * courier and pos. Every level is Parcelable, so the whole tree can travel in a Parcel. Each
 * writeToParcel writes its fields in declaration order, and the matching Parcel constructor must
 * read them back in exactly that order.
 */
package ru.melvilor.dmbonus.network.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderReturnConditionsContentResponse(
    @SerializedName("fitting")
    val fitting: BaseContent?,
    @SerializedName("partial_checkout")
    val partialCheckout: BaseContent?,
    @SerializedName("refund")
    val refund: RefundContent?
): Parcelable {

    /**
     * Available and unavailable text for one return option; used for both fitting and partial
     * checkout.
     */
    data class BaseContent(
        @SerializedName("available")
        val available: Information?,
        @SerializedName("unavailable")
        val unavailable: Information?
    ): Parcelable {

        /**
         * Reads the two flagged slots in write order. The first test uses == 0 and the second uses
         * != 0, but both take the same branch for a given flag, so a flag of 1 always reads an
         * Information.
         */
        constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Information.CREATOR.createFromParcel(source),
        if (source.readInt() != 0) Information.CREATOR.createFromParcel(source) else null
        )

        override fun describeContents() = 0

        // Each nullable child is preceded by a 0/1 presence flag
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag lets the reader know whether child data follows; skipping it for a null child
        // would shift every later read.
        if (available == null) {
            writeInt(0)
        } else {
            writeInt(1)
            available.writeToParcel(this, flags)
        }
        if (unavailable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            unavailable.writeToParcel(this, flags)
        }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BaseContent> = object : Parcelable.Creator<BaseContent> {
                override fun createFromParcel(source: Parcel): BaseContent = BaseContent(source)
                override fun newArray(size: Int): Array<BaseContent?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Like BaseContent, except the unavailable slot holds a RefundInformation with separate
     * courier and pos texts.
     */
    data class RefundContent(
        @SerializedName("available")
        val available: Information?,
        @SerializedName("unavailable")
        val unavailable: RefundInformation?
    ): Parcelable {

        /**
         * The second slot must use RefundInformation.CREATOR because that type is written there;
         * reading it as Information would consume the wrong fields.
         */
        constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Information.CREATOR.createFromParcel(source),
        if (source.readInt() != 0) RefundInformation.CREATOR.createFromParcel(source) else null
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (available == null) {
            writeInt(0)
        } else {
            writeInt(1)
            available.writeToParcel(this, flags)
        }
        if (unavailable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            unavailable.writeToParcel(this, flags)
        }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RefundContent> = object : Parcelable.Creator<RefundContent> {
                override fun createFromParcel(source: Parcel): RefundContent = RefundContent(source)
                override fun newArray(size: Int): Array<RefundContent?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unavailable-refund text split into courier and pos, written as two flagged Information
     * slots.
     */
    data class RefundInformation(
        @SerializedName("courier")
        val courier: Information?,
        @SerializedName("pos")
        val pos: Information?
    ): Parcelable {

        constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else Information.CREATOR.createFromParcel(source),
        if (source.readInt() != 0) Information.CREATOR.createFromParcel(source) else null
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (courier == null) {
            writeInt(0)
        } else {
            writeInt(1)
            courier.writeToParcel(this, flags)
        }
        if (pos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pos.writeToParcel(this, flags)
        }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RefundInformation> = object : Parcelable.Creator<RefundInformation> {
                override fun createFromParcel(source: Parcel): RefundInformation = RefundInformation(
                source
                )
                override fun newArray(size: Int): Array<RefundInformation?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * Leaf of the tree: a title and a description, either possibly null.
     */
    data class Information(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?
    ): Parcelable {

        /**
         * No presence flags here, because Parcel.readString and writeString handle null strings
         * themselves; only the order title, then description, matters.
         */
        constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Information> = object : Parcelable.Creator<Information> {
                override fun createFromParcel(source: Parcel): Information = Information(source)
                override fun newArray(size: Int): Array<Information?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Example: with fitting null, partialCheckout holding both texts and refund null, the parcel
     * holds 0, then 1, 1, title, description, 1, title, description, then 0. This constructor
     * consumes that sequence in the same order.
     */
    constructor(source: Parcel) : this(
    if (source.readInt() == 0) null else BaseContent.CREATOR.createFromParcel(source),
    if (source.readInt() == 0) null else BaseContent.CREATOR.createFromParcel(source),
    if (source.readInt() != 0) RefundContent.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    /**
     * The order fitting, partialCheckout, refund must match the constructor above; a new field
     * needs the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    if (fitting == null) {
        writeInt(0)
    } else {
        writeInt(1)
        fitting.writeToParcel(this, flags)
    }
    if (partialCheckout == null) {
        writeInt(0)
    } else {
        writeInt(1)
        partialCheckout.writeToParcel(this, flags)
    }
    if (refund == null) {
        writeInt(0)
    } else {
        writeInt(1)
        refund.writeToParcel(this, flags)
    }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderReturnConditionsContentResponse> =
        object : Parcelable.Creator<OrderReturnConditionsContentResponse> {
        override fun createFromParcel(source: Parcel): OrderReturnConditionsContentResponse =
        OrderReturnConditionsContentResponse(source)
        override fun newArray(size: Int): Array<OrderReturnConditionsContentResponse?> =
        arrayOfNulls(size)
        }
    }
}
