/*
 * Holds a quick-checkout cart made of optional customer, payment and delivery parts, each a nested
 * data class that implements Android Parcelable by hand. Every writeToParcel writes its fields in
 * a fixed order, and the matching CREATOR.createFromParcel reads them back in exactly that order,
 * so the two must always be changed together. Each nullable nested object is preceded by an int
 * flag (0 absent, 1 present), and a parent writes or reads its children by calling their own
 * writeToParcel or CREATOR. Delivery can also build the shared Address model, and getPayload
 * gathers courier details from the delivery address and the customer note.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.basket.ParcelDoubleWriter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address as Address2
import java.math.BigDecimal

/**
 * Every part is optional, so a default FastCart() flattens to just three 0 flags in a Parcel.
 */
public data class FastCart(
    val customer: Customer? = null,
    val payment: Payment? = null,
    val delivery: Delivery? = null,
) : Parcelable {

    public data class Payment(
        val info: Info? = null,
        val card: Card? = null
    ) : Parcelable {

        /**
         * Payment details as plain strings plus a BigDecimal sum; none of the fields is required.
         */
        public data class Info(

            // Валюта оплаты
            val currency: String? = null,
            val method: String? = null,
            val provider: String? = null,
            val status: String? = null,
            val sum: BigDecimal? = null,
            val qr: String? = null
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Strings go through writeString, which lets a null round-trip as null, so no presence
             * flag is needed here; the six slots must stay in this order to match
             * createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(currency)
                dest.writeString(method)
                dest.writeString(provider)
                dest.writeString(status)
                // The sum travels as a Serializable, and null is allowed; the cast to BigDecimal?
                // in createFromParcel depends on this slot only ever holding a BigDecimal or null.
                dest.writeSerializable(sum)
                dest.writeString(qr)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<Info> {

                    // Reads are positional: each readString takes the next slot, so the named
                    // arguments must follow the write order of currency, method, provider, status,
                    // sum, qr.
                    override fun createFromParcel(source: Parcel) = Info(
                        currency = source.readString(),
                        method = source.readString(),
                        provider = source.readString(),
                        status = source.readString(),
                        sum = source.readSerializable() as BigDecimal?,
                        qr = source.readString()
                    )

                    // Required by Parcelable.Creator for building typed arrays; every slot starts
                    // as null.
                    override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Saved card reference shown to the user; three nullable strings, so it needs no presence
         * flags.
         */
        public data class Card(
            val bindingId: String? = null,
            val maskedCard: String? = null,
            val paymentSystem: String? = null,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(bindingId)
                dest.writeString(maskedCard)
                dest.writeString(paymentSystem)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<Card> {

                    override fun createFromParcel(source: Parcel) = Card(
                        bindingId = source.readString(),
                        maskedCard = source.readString(),
                        paymentSystem = source.readString()
                    )

                    override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Layout is flag, info body if the flag is 1, then flag, card body if that flag is 1. For
         * example, a Payment with only a card writes 0, 1, then the three card strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (info == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                info.writeToParcel(dest, flags)
            }

            if (card == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                card.writeToParcel(dest, flags)
            }
        }

        public companion object {

            @JvmField
            final val CREATOR = object : Parcelable.Creator<Payment> {

                // Kotlin evaluates named arguments in the order written here, so the info flag and
                // body are read before the card flag; swapping these two lines would misread the
                // Parcel. Any nonzero flag counts as present.
                override fun createFromParcel(source: Parcel) = Payment(
                    info = if (source.readInt() == 0) null else Info.CREATOR.createFromParcel(source),
                    card = if (source.readInt() == 0) null else Card.CREATOR.createFromParcel(source),
                )

                override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Delivery choice with an optional street address, pickup point, time interval and coordinates
     * kept apart from the nested address.
     */
    public data class Delivery(
        val method: String? = null,
        val address: Address? = null,
        val pointOfService: PointOfService? = null,
        val interval: Interval? = null,
        val lat: Double? = null,
        val lon: Double? = null,
    ) : Parcelable {

        /**
         * Builds the shared Address model from this delivery. region maps to region, and lat/lon
         * come from Delivery, not from the nested address. If address is null, only lat and lon
         * carry values. housing, entrance, floor, apartment and isocode are not passed here;
         * floor, entrance and apartment reach callers through getPayload instead.
         */
        public fun toAddres(): Address2 {
            return  Address2(
                code = address?.code,
                country = address?.country,
                region = address?.region,
                city = address?.city,
                street = address?.street,
                house = address?.house,
                lat = lat,
                lon = lon,
            )
        }

        /**
         * Structured delivery address; code is a var, so it can change after construction and
         * after a copy has been parceled.
         */
        public data class Address(
            var code: String? = null,
            val country: String? = null,
            val region: String? = null,
            val city: String? = null,
            val street: String? = null,
            val house: String? = null,
            val housing: String? = null,
            val entrance: String? = null,
            val floor: String? = null,
            val apartment: String? = null,
            val isocode: String? = null,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Eleven strings in a fixed order; adding a field means adding it at the same position
             * in createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(code)
                dest.writeString(country)
                dest.writeString(region)
                dest.writeString(city)
                dest.writeString(street)
                dest.writeString(house)
                dest.writeString(housing)
                dest.writeString(entrance)
                dest.writeString(floor)
                dest.writeString(apartment)
                dest.writeString(isocode)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<Address> {

                    // Must read the eleven strings in the same order as writeToParcel writes them,
                    // or values shift into the wrong fields.
                    override fun createFromParcel(source: Parcel) = Address(
                        code = source.readString(),
                        country = source.readString(),
                        region = source.readString(),
                        city = source.readString(),
                        street = source.readString(),
                        house = source.readString(),
                        housing = source.readString(),
                        entrance = source.readString(),
                        floor = source.readString(),
                        apartment = source.readString(),
                        isocode = source.readString(),
                    )

                    override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Pickup location; its address is a single string, not the structured Address type.
         */
        public data class PointOfService(
            val id: String? = null,
            val type: String? = null,
            val name: String? = null,
            val address: String? = null,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(type)
                dest.writeString(name)
                dest.writeString(address)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<PointOfService> {

                    override fun createFromParcel(source: Parcel) = PointOfService(
                        id = source.readString(),
                        type = source.readString(),
                        name = source.readString(),
                        address = source.readString()
                    )

                    override fun newArray(size: Int): Array<PointOfService?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Delivery time window with from and to kept as raw strings.
         */
        public data class Interval(
            val from: String? = null,
            val to: String? = null,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(from)
                dest.writeString(to)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<Interval> {

                    // Positional constructor arguments: the first read becomes from and the second
                    // becomes to, matching the write order.
                    override fun createFromParcel(source: Parcel) = Interval(
                        source.readString(),
                        source.readString()
                    )

                    override fun newArray(size: Int): Array<Interval?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Layout: method string, then flag and body for address, pointOfService and interval, then
         * a flag and value for lat and for lon. For example, lat null and lon set gives method, 0,
         * 0, 0, 0, then the lon entry.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(method)

            if (address == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                address.writeToParcel(dest, flags)
            }

            if (pointOfService == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                pointOfService.writeToParcel(dest, flags)
            }

            if (interval == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                interval.writeToParcel(dest, flags)
            }
            // createFromParcel reads an int flag and then readDouble, so whatever
            // ParcelDoubleWriter writes for a present coordinate must match that int-then-double
            // layout.
            if (lat == null)
                dest.writeInt(0)
            else
                ParcelDoubleWriter.writeDouble(dest, 1, lat)

            if (lon == null)
                dest.writeInt(0)
            else
                ParcelDoubleWriter.writeDouble(dest, 1, lon)
        }

        public companion object {

            @JvmField
            final val CREATOR = object : Parcelable.Creator<Delivery> {

                // Reads follow the write order exactly; for lat and lon a 0 flag yields null and
                // any other flag is followed by a double.
                override fun createFromParcel(source: Parcel) = Delivery(
                    method = source.readString(),
                    address = if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
                    pointOfService = if (source.readInt() == 0) null else PointOfService.CREATOR.createFromParcel(source),
                    interval = if (source.readInt() == 0) null else Interval.CREATOR.createFromParcel(source),
                    lat = if (source.readInt() == 0) null else source.readDouble(),
                    lon = if (source.readInt() == 0) null else source.readDouble(),
                )

                override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Contact data for the order; note is also reused as the courier comment in getPayload.
     */
    public data class Customer(
        val phone: String? = null,
        val authPhone: String? = null,
        val email: String? = null,
        val note: String? = null,
        val name: Name? = null,
    ) : Parcelable {

        /**
         * Person name split into three optional parts.
         */
        public data class Name(
            val first: String? = null,
            val middle: String? = null,
            val last: String? = null
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Three strings in the order first, middle, last, which createFromParcel reads back in
             * the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(first)
                dest.writeString(middle)
                dest.writeString(last)
            }

            public companion object {

                @JvmField
                final val CREATOR = object : Parcelable.Creator<Name> {

                    override fun createFromParcel(source: Parcel) = Name(
                        first = source.readString(),
                        middle = source.readString(),
                        last = source.readString()
                    )

                    override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Four strings always come first, then the name flag and, if 1, the three name strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(phone)
            dest.writeString(authPhone)
            dest.writeString(email)
            dest.writeString(note)

            if (name == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                name.writeToParcel(dest, flags)
            }
        }

        public companion object {

            @JvmField
            final val CREATOR = object : Parcelable.Creator<Customer> {

                // The four string reads must come before the name flag read to line up with
                // writeToParcel.
                override fun createFromParcel(source: Parcel) = Customer(
                    phone = source.readString(),
                    authPhone = source.readString(),
                    email = source.readString(),
                    note = source.readString(),
                    name = if (source.readInt() == 0) null else Name.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Top-level layout: a flag and optional body for customer, then payment, then delivery, each
     * body written by that child's own writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (customer == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            customer.writeToParcel(dest, flags)
        }

        if (payment == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            payment.writeToParcel(dest, flags)
        }

        if (delivery == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        }
    }

    public companion object {

        @JvmField
        final val CREATOR = object : Parcelable.Creator<FastCart> {

            // Each flag is read immediately before its body, so customer is fully consumed before
            // the payment flag is read; the argument order here matches the write order.
            override fun createFromParcel(source: Parcel) = FastCart(
                customer = if (source.readInt() == 0) null else Customer.CREATOR.createFromParcel(source),
                payment = if (source.readInt() == 0) null else Payment.CREATOR.createFromParcel(source),
                delivery = if (source.readInt() == 0) null else Delivery.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<FastCart?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds the courier payload from delivery.address floor, entrance and apartment plus
     * customer.note as the comment; if delivery or its address is null, the three address fields
     * are all null, and a null customer leaves the comment null.
     */
    public fun getPayload(): CourierAddressPayload {
        return CourierAddressPayload(
            floor = delivery?.address?.floor,
            entrance = delivery?.address?.entrance,
            apartment = delivery?.address?.apartment,
            comment = customer?.note
        )
    }
}
