/*
 * Describes one order line: the ordered and collected quantities, a nullable published flag, a
 * nullable set of package conditions and the product. Gson fills it from JSON, and it travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor mirror each
 * other field by field, so reordering or adding a field in one needs the same change in the other.
 * hasAvailable and hasUnavailable derive stock state purely from the two counts.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class OrderEntry(
    val index: Int,
    val count: Int,
    val collectedCount: Int,
    val published: Boolean? = null,
    @SerializedName("conditions") val conditions: Set<PackageCondition?>?,
    val product: Goods?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        index = parcel.readInt(),
        count = parcel.readInt(),
        collectedCount = parcel.readInt(),
        published = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        conditions = when (parcel.readInt()) {
            0 -> null
            else -> {
                val size = parcel.readInt()
                // LinkedHashSet keeps elements in the order they were written.
                LinkedHashSet<PackageCondition?>(size).apply {
                    repeat(size) {
                        // valueOf throws for a name with no matching constant, and the non-null
                        // assertion throws if the string is absent.
                        add(if (parcel.readInt() == 0) null else PackageCondition.valueOf(parcel.readString()!!))
                    }
                }
            }
        },
        product = parcel.readParcelable<Goods>(OrderEntry::class.java.classLoader)
    )

    val hasAvailable: Boolean
        get() = collectedCount != 0

    /**
     * E.g. count 3 and collected 2 make both properties true, while collected 0 makes this true
     * and hasAvailable false.
     */
    val hasUnavailable: Boolean
        get() = collectedCount == 0 || count != collectedCount

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(count)
        parcel.writeInt(collectedCount)
        // Nullable flag: presence marker first, then the value
        if (published == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (published) 1 else 0)
        }
        conditions.let {
            it?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it?.let {
                        parcel.writeInt(1)
                        parcel.writeString(it.name)
                    } ?: parcel.writeInt(0)
                }
            } ?: parcel.writeInt(0)
        }
        // Written nested and read back with this class's class loader, so the product must be
        // Parcelable.
        parcel.writeParcelable(product, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderEntry> {
        override fun createFromParcel(parcel: Parcel): OrderEntry {
            return OrderEntry(parcel)
        }

        override fun newArray(size: Int): Array<OrderEntry?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * SerializedName maps the JSON strings to constants, while the parcel stores the constant name
     * instead.
     */
    enum class PackageCondition {
        @SerializedName("damaged_package") DAMAGED_PACKAGE,
        @SerializedName("no_package") NO_PACKAGE
    }
}
