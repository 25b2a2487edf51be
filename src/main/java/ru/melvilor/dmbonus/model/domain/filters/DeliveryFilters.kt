/*
 * Holds the delivery filter the user picked, which is a courier address, a pickup point or a shop,
 * along with the stores for that address and a selection that says which one is active. shopsIds
 * and selectedTitle read only the branch that matches selection, so other fields may hold values
 * that are ignored. Parcelling is written by hand: writeToParcel writes a presence flag before
 * each nullable field, then the store count and stores, then the selection name, and CREATOR must
 * read them back in exactly that order.
 */
package ru.melvilor.dmbonus.model.domain.filters

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.store.Store

data class DeliveryFilters(
    val address: CourierAddress? = null,
    val pos: Pos? = null,
    val shop: Shop? = null,
    val userAddressStores: List<Store>? = null,
    val selection: Selection = Selection.NONE
): Parcelable {
    val isSelected: Boolean
        get() = selection != Selection.NONE

    /**
     * For COURIER_ADDRESS this returns one id per store of the address, with a missing id becoming
     * an empty string, while SHOP and POS give at most one id; for example, SHOP with shop.shop
     * null falls through to an empty list.
     */
    val shopsIds: List<String>
        get() = if (selection == Selection.SHOP && shop?.shop != null ) {
            listOfNotNull(shop.shop.id)
        } else if (selection == Selection.COURIER_ADDRESS && address != null && userAddressStores != null) {
            userAddressStores.map { it.id ?: "" }
        } else if (selection == Selection.POS && pos?.pos != null) {
            listOfNotNull(pos.pos.id)
        } else emptyList()

    /**
     * Null parts are dropped and the rest are joined with ", ", so a shop titled A on street B
     * with no house gives "A, B".
     */
    val selectedTitle: String
        get() = if (selection == Selection.SHOP && shop?.shop != null) {
            listOfNotNull(shop.shop.title, shop.shop.address?.street, shop.shop.address?.house).joinToString()
        } else if (selection == Selection.COURIER_ADDRESS && address != null) {
            listOfNotNull(address.street, address.house).joinToString()
        } else if (selection == Selection.POS && pos?.pos != null) {
            listOfNotNull(pos.pos.title, pos.pos.address?.street, pos.pos.address?.house).joinToString()
        } else ""

    override fun describeContents(): Int = 0

    /**
     * The write order is a contract with createFromParcel, so adding or reordering a field on only
     * one side corrupts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.address.writeToParcel(dest, flags)
        }
        if (this.pos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.pos.writeToParcel(dest, flags)
        }
        if (this.shop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.shop.writeToParcel(dest, flags)
        }
        // A 0 flag marks null, while 1 followed by the size marks a list, so null and empty lists
        // stay distinct after a round trip.
        if (this.userAddressStores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.userAddressStores.size)
            with(
                this.userAddressStores.iterator()
            ) {
                while (this.hasNext()) {
                    dest.writeParcelable(this.next(), flags)
                }
            }
        }
        // On read, Selection.valueOf needs this name to match an existing constant, otherwise it
        // throws.
        dest.writeString(this.selection.name)
    }

    /**
     * str is null only for NONE.
     */
    enum class Selection(val str: String?) {
        COURIER_ADDRESS("customerAddress"),
        POS("customerPos"),
        SHOP("customerStore"),
        NONE(null)
    }

    @Parcelize
    data class Shop(
        val id: String,
        val shop: Store?
    ): Parcelable

    @Parcelize
    data class Pos(
        val id: String,
        val pos: Store?
    ): Parcelable

    @Parcelize
    data class CourierAddress(
        val cityId: String,
        val street: String,
        val house: String,
        val apartment: String?,
        val porch: String?,
        val floor: String?
    ) : Parcelable {
        companion object {
            /**
             * Nulls become empty strings, so apartment, porch and floor are never null on a
             * CourierAddress built here.
             */
            fun from(userAddress: UserAddressModel) = CourierAddress(
                cityId = userAddress.cityId ?: "",
                street = userAddress.street ?: "",
                house = userAddress.house ?: "",
                apartment = userAddress.apartment ?: "",
                porch = userAddress.porch ?: "",
                floor = userAddress.floor ?: ""
            )
        }

        /**
         * Optional fields treat null and empty as equal, but cityId, street and house are compared
         * directly, so a model with a null street never matches an address built by from, which
         * stores "".
         */
        fun isEqual(userAddress: UserAddressModel): Boolean {
            return cityId == userAddress.cityId
                    && street == userAddress.street
                    && house == userAddress.house
                    && (apartment ?: "") == (userAddress.apartment ?: "")
                    && (porch ?: "") == (userAddress.porch ?: "")
                    && (floor ?: "") == (userAddress.floor ?: "")
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryFilters> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DeliveryFilters {
                // Each field reads its flag int first, then the object, and stores use this
                // class's loader. The cast to List<Store> is unchecked, so a null element from
                // readParcelable would pass through.
                return DeliveryFilters(
                    if (parcel.readInt() == 0) null else parcelableCreator<CourierAddress>().createFromParcel(parcel)
                    ,if (parcel.readInt() == 0) null else parcelableCreator<Pos>().createFromParcel(parcel)
                    ,if (parcel.readInt() == 0) null else parcelableCreator<Shop>().createFromParcel(parcel)
                    ,if (parcel.readInt() == 0) null else ArrayList<Store?>().apply {
                        repeat(parcel.readInt()) {
                            this.add(parcel.readParcelable<Store>(DeliveryFilters::class.java.classLoader))
                        }
                    } as List<Store>
                    ,Selection.valueOf(parcel.readString()!!)
                )
            }
            override fun newArray(size: Int): Array<DeliveryFilters?> = arrayOfNulls(size)
        }
        /**
         * Unlike the default constructor, EMPTY has an empty store list rather than null.
         */
        val EMPTY = DeliveryFilters(
            userAddressStores =  emptyList(),
            selection = Selection.NONE
        )
    }
}
