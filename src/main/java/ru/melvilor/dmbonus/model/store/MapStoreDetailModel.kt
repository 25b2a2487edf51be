/*
 * A detail record made of strings, enums, flags, a list and four nested value classes, each
 * written to and read from an Android Parcel by hand. The outer writeToParcel writes its fields in
 * declaration order and calls the nested writers inline. The private Parcel constructor reads the
 * fields back in that same order through the nested CREATORs. Each nullable field is preceded by
 * an int marker: 0 for null, or 1 followed by the value. The writer and reader must therefore
 * change together, because adding, dropping or reordering one field shifts every later read.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType

/**
 * infoBlocks and services cannot be null, so they are written with no marker; the other nested
 * parts, the enums and storagePeriod may be absent.
 */
data class MapStoreDetailModel(
    val id: String?,
    val title: String?,
    val type: StoreType?,
    val subtype: StoreSubType?,
    val isPostomat: Boolean,
    val metro: List<Metro>?,
    val infoBlocks: InfoBlocks,
    val isFavorite: Boolean,
    val address: Address?,
    val services: Services,
    val guide: String?,
    val workingHours: String?,
    val storagePeriod: Int?,
) : Parcelable {

    /**
     * Both strings are non-null, so a Metro is parceled as just two strings with no markers, and
     * the reader's !! relies on that.
     */
    data class Metro(
        val title: String,
        val lineColor: String
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(lineColor)
        }

        override fun describeContents(): Int = 0

        /**
         * The companion is named CREATOR so the framework finds it; the outer constructor also
         * calls createFromParcel directly to read each list element.
         */
        companion object CREATOR : Parcelable.Creator<Metro> {
            override fun createFromParcel(parcel: Parcel): Metro {
                return Metro(parcel)
            }

            /**
             * Gives the framework a typed array for unparceling arrays of this class, with every
             * element starting as null.
             */
            override fun newArray(size: Int): Array<Metro?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each optional flag takes one or two ints: a single 0 for null, or 1 followed by 0 or 1 for
     * false or true. For example, additionalInfoOneStoreEnabled = false writes 1, 0.
     */
    data class InfoBlocks(
        val additionalInfoOne: String?,
        val additionalInfoOneStoreEnabled: Boolean?,
        val additionalInfoTwo: String?,
        val additionalInfoTwoStoreEnabled: Boolean?
    ) : Parcelable {

        // Nullable flags are stored as a presence marker followed by the value
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        /**
         * Writes string, flag, string, flag; the private constructor reads in this exact sequence,
         * because Kotlin evaluates constructor arguments left to right.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(additionalInfoOne)
            if (additionalInfoOneStoreEnabled == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (additionalInfoOneStoreEnabled) 1 else 0)
            }
            parcel.writeString(additionalInfoTwo)
            if (additionalInfoTwoStoreEnabled == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (additionalInfoTwoStoreEnabled) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<InfoBlocks> {
            override fun createFromParcel(parcel: Parcel): InfoBlocks {
                return InfoBlocks(parcel)
            }

            override fun newArray(size: Int): Array<InfoBlocks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All four strings may be null, and writeString encodes null by itself, so these fields need
     * no marker.
     */
    data class Address(
        val addressText: String?,
        val city: String?,
        val street: String?,
        val house: String?
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(addressText)
            parcel.writeString(city)
            parcel.writeString(street)
            parcel.writeString(house)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Four required flags, each stored as one int, 1 for true and 0 for false; the reader treats
     * any nonzero int as true.
     */
    data class Services(
        val returnAvailable: Boolean,
        val offlinePaymentCard: Boolean,
        val fittingAvailable: Boolean,
        val partialCheckoutAvailable: Boolean
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (returnAvailable) 1 else 0)
            parcel.writeInt(if (offlinePaymentCard) 1 else 0)
            parcel.writeInt(if (fittingAvailable) 1 else 0)
            parcel.writeInt(if (partialCheckoutAvailable) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Services> {
            override fun createFromParcel(parcel: Parcel): Services {
                return Services(parcel)
            }

            override fun newArray(size: Int): Array<Services?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are stored as a presence marker followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else StoreType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else StoreSubType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null
        else {
            // The count is written before the elements so the reader knows how many Metro records
            // to pull. A size of 0 gives an empty list, which stays distinct from a null list
            // written as a bare 0 marker.
            val size = parcel.readInt()
            val list = ArrayList<Metro>(size)
            repeat(size) { list.add(Metro.createFromParcel(parcel)) }
            list
        },
        InfoBlocks.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Address.createFromParcel(parcel),
        Services.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Each write here must line up with one read in the private constructor, or every later field
     * is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        if (type == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Enums are stored by name and read back through valueOf, which throws
            // IllegalArgumentException for a name the enum lacks, so renaming a constant breaks
            // reading parcels written under the old name.
            parcel.writeString(type.name)
        }
        if (subtype == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(subtype.name)
        }
        parcel.writeInt(if (isPostomat) 1 else 0)
        if (metro == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, two stations write 1, 2, then the title and lineColor of each, six
            // values in all.
            parcel.writeInt(metro.size)
            for (item in metro) {
                item.writeToParcel(parcel, flags)
            }
        }
        // No marker is written here because infoBlocks is non-null; the reader calls
        // InfoBlocks.createFromParcel unconditionally at this position.
        infoBlocks.writeToParcel(parcel, flags)
        parcel.writeInt(if (isFavorite) 1 else 0)
        // Address gets a marker because the field itself may be null, even though its own strings
        // need none.
        if (address == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        services.writeToParcel(parcel, flags)
        parcel.writeString(guide)
        parcel.writeString(workingHours)
        // For example, storagePeriod = 14 writes 1 then 14, while null writes a single 0, and the
        // reader returns null without a second read.
        if (storagePeriod == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(storagePeriod)
        }
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The framework uses this object, found by the name CREATOR, to rebuild the whole model from a
     * Parcel through the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<MapStoreDetailModel> {
        override fun createFromParcel(parcel: Parcel): MapStoreDetailModel {
            return MapStoreDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<MapStoreDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
