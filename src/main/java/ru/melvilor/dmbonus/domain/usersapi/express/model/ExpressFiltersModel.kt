/*
 * Parcelable model of express filter choices: a top-level Courier selection plus a Filters pair
 * that can hold an Instore choice and a Courier choice. Each nullable nested model is written as
 * an int presence flag (1 or 0) followed by that model's own fields. The parcel constructors read
 * the same flags in the same order, so writeToParcel and the constructors must be changed
 * together. Courier and Instore write their Store and Address through writeParcelable and read
 * them back with their own class loader.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

data class ExpressFiltersModel(
    val filter: Courier? = null,
    val filters: Filters? = null,
) : Parcelable {
    /**
     * Reads the filter flag and its body before the filters flag and its body, matching
     * writeToParcel below. A 0 flag gives null and nothing more is read for that field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Courier.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Filters.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    data class Courier(
        val store: Store? = null,
        val location: Address? = null
    ) : Parcelable {
        /**
         * Reads store, then location, in the order Courier.writeToParcel writes them. The Courier
         * class loader is passed so that readParcelable can look up the Store and Address classes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Store?>(
                Courier::class.java.classLoader
            ),
            parcel.readParcelable<Address?>(
                Courier::class.java.classLoader
            )
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(store, flags)
            parcel.writeParcelable(location, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Courier> {
            override fun createFromParcel(parcel: Parcel): Courier {
                return Courier(parcel)
            }

            override fun newArray(size: Int): Array<Courier?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Instore(
        val store: Store? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Store>(
                Instore::class.java.classLoader
            )
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(store, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Instore> {
            override fun createFromParcel(parcel: Parcel): Instore {
                return Instore(parcel)
            }

            override fun newArray(size: Int): Array<Instore?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Filters(
        val instore: Instore? = null,
        val courier: Courier? = null
    ) : Parcelable {
        /**
         * Uses the same flag-then-body layout as the outer constructor, with instore read first
         * and courier second.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Instore.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Courier.CREATOR.createFromParcel(parcel) else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A 0 flag tells the constructor to skip this field. After a 1, the nested fields are
            // written inline by calling writeToParcel directly rather than writeParcelable, so no
            // class name precedes them. This is why reading calls CREATOR.createFromParcel
            // directly.
            if (instore == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                instore.writeToParcel(parcel, flags)
            }
            if (courier == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                courier.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Filters> {
            override fun createFromParcel(parcel: Parcel): Filters {
                return Filters(parcel)
            }

            override fun newArray(size: Int): Array<Filters?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, when filter is null and filters holds only a courier, this writes 0, then 1,
     * then 0 for instore, then 1 followed by the courier's store and location.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filters.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpressFiltersModel> {
        override fun createFromParcel(parcel: Parcel): ExpressFiltersModel {
            return ExpressFiltersModel(parcel)
        }

        override fun newArray(size: Int): Array<ExpressFiltersModel?> {
            return arrayOfNulls(size)
        }
    }
}
