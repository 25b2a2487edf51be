/*
 * Holds one store for the map screen and passes it between Android components as a Parcelable. It
 * also builds a search string from the metro titles, full title and address parts, and caches it
 * after the first call. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order. Each nullable non-string value is preceded by an int: 1 when present, 0 when
 * null. Metro entries are written inline with their own writer and read back by their own creator.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.store.MetroInfo
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

data class MapStoreModel(
    val id: String?,
    val title: String?,
    val type: StoreType,
    val subtype: StoreSubType?,
    val latitude: Double?,
    val longitude: Double?,
    val isPostomat: Boolean,
    val fittingAvailable: Boolean?,
    val partialCheckoutAvailable: Boolean?,
    val returnAvailable: Boolean?,
    val cardPayAvailable: Boolean,
    val metro: List<Metro>?,
    val qrAccess: String?,
    val contactlessIssue: String?,
    val address: String?,
    val addressStreet: String?,
    val addressHouse: String?,
    val distance: Float?,
    val favorite: Boolean,
    val collectedAt: String?,
    val additionalInfoOne: String?,
    val additionalInfoOneStoreEnabled: Boolean?,
    val additionalInfoTwo: String?,
    val additionalInfoTwoStoreEnabled: Boolean?,
) : Parcelable {

    // Search index, built on first request and cached; not part of equality or the parcel
    private var _indexed: String? = null
    /**
     * The index is built on the first call only. Later calls return the cached string, even when a
     * different resManager is passed, so title or resource changes are not picked up.
     */
    fun getSearchIndex(resManager: ResourceProvider): String {
        if (_indexed == null) {
            _indexed = StoreUtils.getSearchIndex(
                metro?.mapTo(arrayListOf()) { it.title },
                getFullTitle(resManager),
                address,
                addressStreet,
                addressHouse,
            )
        }
        // _indexed is a mutable property, so the compiler cannot smart-cast it. The elvis gives a
        // non-null result, which is empty text only when the index came back null.
        return _indexed ?: ""
    }

    /**
     * Combines the raw title with the subtype and the postomat flag through StoreUtils, using
     * resManager for any localized text.
     */
    private fun getFullTitle(resManager: ResourceProvider): String {
        return StoreUtils.getFullTitle(resManager, title, subtype, isPostomat)
    }

    /**
     * The write order here is the read order in createFromParcel. For example, a null subtype
     * writes only 0, while a present subtype writes 1 and then its constant name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Enums are stored by constant name. Renaming a StoreType or StoreSubType constant makes
        // valueOf throw IllegalArgumentException on read.
        parcel.writeString(type.name)
        if (subtype != null) {
            parcel.writeInt(1)
            parcel.writeString(subtype.name)
        } else parcel.writeInt(0)
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else parcel.writeInt(0)
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else parcel.writeInt(0)
        // Non-nullable booleans are written as a bare 1 or 0, with no presence marker before them.
        parcel.writeInt(if (isPostomat) 1 else 0)
        if (fittingAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (fittingAvailable) 1 else 0)
        } else parcel.writeInt(0)
        if (partialCheckoutAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (partialCheckoutAvailable) 1 else 0)
        } else parcel.writeInt(0)
        if (returnAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (returnAvailable) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeInt(if (cardPayAvailable) 1 else 0)
        // The list is written as a presence marker, then a count, then each item. An empty list
        // writes 1 and then 0, so it reads back as an empty list, not as null.
        if (metro != null) {
            parcel.writeInt(1)
            parcel.writeInt(metro.size)
            for (item in metro) {
                item.writeToParcel(parcel, flags)
            }
        } else parcel.writeInt(0)
        // writeString accepts null itself, so string fields need no presence marker.
        parcel.writeString(qrAccess)
        parcel.writeString(contactlessIssue)
        parcel.writeString(address)
        parcel.writeString(addressStreet)
        parcel.writeString(addressHouse)
        if (distance != null) {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        } else parcel.writeInt(0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(collectedAt)
        parcel.writeString(additionalInfoOne)
        if (additionalInfoOneStoreEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (additionalInfoOneStoreEnabled) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(additionalInfoTwo)
        if (additionalInfoTwoStoreEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (additionalInfoTwoStoreEnabled) 1 else 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * machinery finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MapStoreModel> = Creator()
    }

    class Creator : Parcelable.Creator<MapStoreModel> {

        /**
         * Each readInt() == 0 check consumes a presence marker before the value it guards. The !!
         * on the type name holds because type is non-null and is always written.
         */
        override fun createFromParcel(parcel: Parcel): MapStoreModel {
            return MapStoreModel(
                parcel.readString(),
                parcel.readString(),
                StoreType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else {
                    StoreSubType.valueOf(parcel.readString()!!)
                },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // The count is written just before the items, so it sizes the list and bounds
                    // the loop. With a count of 0, no Metro is read.
                    val size = parcel.readInt()
                    val list = ArrayList<Metro>(size)
                    for (i in 0 until size) {
                        list.add(Metro.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Returns a null-filled array, as required for typed Parcelable array creation.
         */
        override fun newArray(size: Int): Array<MapStoreModel?> {
            return arrayOfNulls(size)
        }
    }

    data class Metro(
        override val title: String,
        override val lineColor: String,
    ) : MetroInfo, Parcelable {

        /**
         * Both fields are non-null and always written, which is why the creator below can use !!
         * on both reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(lineColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Metro> = Creator()
        }

        class Creator : Parcelable.Creator<Metro> {
            override fun createFromParcel(parcel: Parcel): Metro {
                return Metro(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Metro?> {
                return arrayOfNulls(size)
            }
        }
    }
}
