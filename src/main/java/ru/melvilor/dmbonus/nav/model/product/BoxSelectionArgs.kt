/*
 * Carries a box selection through a Parcel: an id, a list of boxes, an int code and optional
 * analytics data. The list is written as its size followed by each Box flattened inline with
 * Box.writeToParcel. BoxSelectionArgsCreator reads the size and then calls Box.CREATOR that many
 * times, so both creators must keep the writers' field order. Product2 is a plain value holder
 * with hand-written equality and takes no part in parceling.
 */
package ru.melvilor.dmbonus.nav.model.product

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class BoxSelectionArgs(
    val forId: String,
    val boxes: List<Box>,
    val laterCode: Int,
    val goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData?
) : Parcelable {

    /**
     * Empty arguments: blank id, no boxes, code 0 and no analytics data; they write and read back
     * like any other instance.
     */
    constructor() : this(
        forId = "",
        boxes = listOf(),
        laterCode = 0,
        goodsDelegateAnalyticsData = null
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoxSelectionArgs> = BoxSelectionArgsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeString(forId)
        // Boxes are written without a class header, so the reader must treat every element as a
        // Box.
        writeInt(boxes.size)
        for (box in boxes) {
            box.writeToParcel(this, flags)
        }
        writeInt(laterCode)
        writeParcelable(goodsDelegateAnalyticsData, flags)
    }

    class Product2(
        val productId: String? = null,
    ) {

        val goods: Goods? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Product2) {
                return false
            }
            if (goods != other.goods) {
                return false
            }
            if (productId != other.productId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Agrees with equals, which compares the same two fields; a null field counts as 0, so
            // with both null the hash is 0.
            return (goods?.hashCode() ?: 0) * 31 + (productId?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Product(goods=$goods, productId=$productId)"
        }
    }

    data class Box(
        val gid: String,
        val title: String,
        val count: Int?
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Box> = BoxCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) = with(dest) {
            writeString(gid)
            writeString(title)
            // Presence flag followed by the value
            if (count == null) {
                writeInt(0)
            } else {
                // Example: count 3 writes 1 then 3; null writes only 0, which BoxCreator reads
                // back as null.
                writeInt(1)
                writeInt(count)
            }
        }

        class BoxCreator : Parcelable.Creator<Box> {

            override fun newArray(size: Int) = arrayOfNulls<Box>(size)

            override fun createFromParcel(source: Parcel) = with(source) {
                // gid and title are unwrapped with !!; both fields are non-null, so parcels
                // written by this class never hold null here.
                Box(
                    gid = readString()!!,
                    title = readString()!!,
                    count = if (readInt() == 0) null else readInt()
                )
            }
        }
    }

    class BoxSelectionArgsCreator : Parcelable.Creator<BoxSelectionArgs> {

        override fun newArray(size: Int) = arrayOfNulls<BoxSelectionArgs>(size)

        override fun createFromParcel(source: Parcel) = with(source) {
            // A negative size from a malformed parcel makes the ArrayList constructor throw; size
            // 0 yields an empty list.
            BoxSelectionArgs(
                forId = readString()!!,
                boxes = readInt().let { size ->
                    ArrayList<Box>(size).also { list ->
                        repeat(size) { list.add(Box.CREATOR.createFromParcel(this)) }
                    }
                },
                laterCode = readInt(),
                goodsDelegateAnalyticsData = readParcelable(BoxSelectionArgs::class.java.classLoader)
            )
        }
    }
}
