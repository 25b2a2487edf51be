/*
 * DolyamePurchase carries a purchase (partner, order with its items, client data and two flags)
 * and lets Android pass it between components as a Parcelable. Each part has its own writeToParcel
 * and CREATOR. The outer class writes the parts one after another into the same Parcel and reads
 * them back through the nested creators in the same order. The Parcel is read as one sequential
 * stream, so every createFromParcel must consume exactly the fields its writeToParcel produced, in
 * the same order, or every later field shifts.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Информация о платеже для чекаута долями.
 */
data class DolyamePurchase(
    val partner: Partner,
    val order: Order,
    val clientInfo: ClientInfo,
    val isDemoFlow: Boolean = false,
    val showPhoneNotification: Boolean = false
) : Parcelable {

    /**
     * Returns 0 because none of the fields needs special parcel handling such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Nested parts are written inline with no type header, so createFromParcel below must call the
     * creators in this same partner, order, client sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        partner.writeToParcel(out, flags)
        order.writeToParcel(out, flags)
        clientInfo.writeToParcel(out, flags)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isDemoFlow) 1 else 0)
        out.writeInt(if (showPhoneNotification) 1 else 0)
    }

    data class Partner(
        val id: String,
        val notificationUrl: String? = null,
        val pointId: String? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(notificationUrl)
            out.writeString(pointId)
        }

        /**
         * Reads id, notificationUrl and pointId in write order; a null in place of id makes the !!
         * throw NullPointerException, while the other two may come back null.
         */
        companion object CREATOR : Parcelable.Creator<Partner> {
            override fun createFromParcel(parcel: Parcel): Partner =
                Partner(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
        }
    }

    data class Order(
        val id: String,
        val amount: Double,
        val prepaidAmount: Double,
        val items: List<OrderItem>,
        val mcc: Int
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Items are length-prefixed. For example, two items write 2, then each item's name,
         * quantity, price and sku, and only then mcc.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeDouble(amount)
            out.writeDouble(prepaidAmount)
            out.writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
            out.writeInt(mcc)
        }

        companion object CREATOR : Parcelable.Creator<Order> {
            /**
             * Reads the count, then calls the OrderItem creator that many times; repeat runs zero
             * times for a count of 0 or less.
             */
            override fun createFromParcel(parcel: Parcel): Order {
                val id = parcel.readString()
                val amount = parcel.readDouble()
                val prepaidAmount = parcel.readDouble()
                val size = parcel.readInt()
                val items = mutableListOf<OrderItem>()
                repeat(size) {
                    // Each call consumes exactly one item's four fields, leaving the Parcel
                    // positioned at the next item or at mcc.
                    items.add(OrderItem.CREATOR.createFromParcel(parcel))
                }
                val mcc = parcel.readInt()

                // id is checked only here, after the whole order has been read, so a null id
                // throws after consuming all its fields.
                return Order(
                    id!!,
                    amount,
                    prepaidAmount,
                    items,
                    mcc
                )
            }

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }

    data class OrderItem(
        val name: String,
        val quantity: Int,
        val price: Double,
        val sku: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeInt(quantity)
            out.writeDouble(price)
            out.writeString(sku)
        }

        companion object CREATOR : Parcelable.Creator<OrderItem> {
            override fun createFromParcel(parcel: Parcel): OrderItem =
                OrderItem(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
        }
    }

    data class ClientInfo(
        val id: String,
        val firstName: String? = null,
        val lastName: String? = null,
        val middleName: String? = null,
        val phone: String? = null,
        val birthday: String? = null,
        val email: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes seven strings; on reading only id must be non-null, and the rest may be null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(firstName)
            out.writeString(lastName)
            out.writeString(middleName)
            out.writeString(phone)
            out.writeString(birthday)
            out.writeString(email)
        }

        companion object CREATOR : Parcelable.Creator<ClientInfo> {
            override fun createFromParcel(parcel: Parcel): ClientInfo =
                ClientInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<ClientInfo?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<DolyamePurchase> {

        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order,
         * with the two flags read last.
         */
        override fun createFromParcel(parcel: Parcel): DolyamePurchase =
            DolyamePurchase(
                Partner.CREATOR.createFromParcel(parcel),
                Order.CREATOR.createFromParcel(parcel),
                ClientInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<DolyamePurchase?> = arrayOfNulls(size)
    }
}
