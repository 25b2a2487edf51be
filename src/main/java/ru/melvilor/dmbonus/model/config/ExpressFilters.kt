/*
 * Wraps optional instore and courier filter entries, each tied to a Store, and for courier also an
 * Address, so they can travel through a Parcel. The outer writeToParcel delegates straight to
 * Filters, which writes a presence flag and then the nested body for instore, then for courier.
 * Instore and Courier write their Store with writeParcelable, which records its class and handles
 * null itself, while Courier's Address uses a manual int flag. Each createFromParcel mirrors its
 * writer step by step, so any change to one writeToParcel must be matched in the paired reader.
 */
package ru.melvilor.dmbonus.model.config

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.store.Store

data class ExpressFilters(val filters: Filters) : Parcelable {

    /**
     * Both members default to null, so Filters() is an empty filter set.
     */
    data class Filters(
        val instore: Instore? = null,
        val courier: Courier? = null,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Filters> {
                override fun createFromParcel(parcel: Parcel): Filters {
                    return Filters(
                        if (parcel.readInt() == 0) null else Instore.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Courier.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<Filters?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.let {
                // instore is a val, so after the null test it is smart-cast, and its body is
                // written right after the flag.
                if (instore == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    instore.writeToParcel(it, flags)
                }
                if (courier == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    courier.writeToParcel(it, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    data class Instore(
        val store: Store? = null,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Instore> {
                override fun createFromParcel(parcel: Parcel): Instore {
                    return Instore(
                        parcel.readParcelable(Instore::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<Instore?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(store, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    data class Courier(
        val store: Store? = null,
        val location: Address? = null
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Courier> {
                override fun createFromParcel(parcel: Parcel): Courier {
                    return Courier(
                        parcel.readParcelable(Courier::class.java.classLoader),
                        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Courier?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable marks a null store on its own, so only location needs an explicit
            // flag.
            dest.writeParcelable(store, flags)
            dest.let {
                if (location == null) {
                    it.writeInt(0)
                } else {
                    it.writeInt(1)
                    location.writeToParcel(it, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpressFilters> {
            override fun createFromParcel(parcel: Parcel): ExpressFilters {
                return ExpressFilters(
                    Filters.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExpressFilters?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header is written for the wrapper, so its parcel bytes are exactly those of Filters,
        // and CREATOR reads Filters directly.
        filters.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
