/*
 * Defines a closed set of cases that can be written into an Android Parcel and restored from it.
 * Two cases carry data: OrderStatus stores one string and Services stores two longs. Every other
 * case is a singleton object that writes one placeholder int and, when read, consumes it and
 * returns the same instance. Each case has its own CREATOR, because the Parcelable runtime looks
 * up CREATOR on the concrete class recorded in the parcel. In every case, createFromParcel must
 * read fields in exactly the order writeToParcel wrote them.
 */
package ru.melvilor.dmbonus.model.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, every case is declared here and a `when` over it can be exhaustive.
 * Making the base type Parcelable lets any case be stored under a value typed as
 * AuthorizationReason.
 */
sealed class AuthorizationReason : Parcelable {

    /**
     * This is a plain class rather than a data class, so two instances with the same orderId are
     * not equal under `==` and compare by reference.
     */
    class OrderStatus(
        val orderId: String
    ) : AuthorizationReason(){

        /**
         * Returning 0 declares that the parcel holds no file descriptors, and every case here does
         * the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A single string is the whole payload, and createFromParcel reads it back as its only
            // field.
            parcel.writeString(orderId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
                override fun createFromParcel(parcel: Parcel) =
                    OrderStatus(
                        orderId = parcel.readString()!!
                    )

                // Typed array reads use this to allocate an array of `size` elements, all null,
                // which are then filled.
                override fun newArray(size: Int): Array<OrderStatus?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * As a data class, Services has equality and hashCode based on providerId and categoryId,
     * unlike OrderStatus.
     */
    data class Services(
        val providerId: Long,
        val categoryId: Long
    ) : AuthorizationReason(){

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // providerId is written first and categoryId second, matching the reads below. Both
            // are Long, so swapping the order on one side would not fail but would silently
            // exchange the ids. For example, Services(5, 9) is written as 5 then 9 and read back
            // as providerId 5 and categoryId 9.
            parcel.writeLong(providerId)
            parcel.writeLong(categoryId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Services> = object : Parcelable.Creator<Services> {
                override fun createFromParcel(parcel: Parcel) =
                    Services(
                        providerId = parcel.readLong(),
                        categoryId = parcel.readLong()
                    )

                override fun newArray(size: Int): Array<Services?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * Cabinet is a stateless singleton, and its parcel form is only a marker.
     */
    object Cabinet : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The value 1 is a placeholder, and the reader discards it without checking it.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Cabinet> = object : Parcelable.Creator<Cabinet> {
            override fun createFromParcel(parcel: Parcel) =
                Cabinet.apply {
                    parcel.readInt()
                }

            // Creates an array of the requested size in which every slot is null.
            override fun newArray(size: Int) =
                arrayOfNulls<Cabinet?>(size)

        }
    }

    /**
     * MyOrders follows the same marker pattern as Cabinet: it writes one int and returns the
     * singleton when read.
     */
    object MyOrders : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyOrders> = object : Parcelable.Creator<MyOrders> {
            override fun createFromParcel(parcel: Parcel) =
                MyOrders.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<MyOrders?>(size)

        }
    }

    /**
     * StoreServicesTake has no fields, so one placeholder int is all it writes.
     */
    object StoreServicesTake : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StoreServicesTake> = object : Parcelable.Creator<StoreServicesTake> {
            override fun createFromParcel(parcel: Parcel) =
                StoreServicesTake.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<StoreServicesTake?>(size)

        }
    }

    /**
     * Chat follows the same singleton marker pattern as the objects above.
     */
    object Chat : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel) =
                Chat.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<Chat?>(size)

        }
    }

    /**
     * BasketList is a stateless marker case.
     */
    object BasketList : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BasketList> = object : Parcelable.Creator<BasketList> {
            override fun createFromParcel(parcel: Parcel) =
                BasketList.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<BasketList?>(size)

        }
    }

    /**
     * BasketRecipient is a stateless marker case, written as one placeholder int.
     */
    object BasketRecipient : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BasketRecipient> = object : Parcelable.Creator<BasketRecipient> {
            override fun createFromParcel(parcel: Parcel) =
                BasketRecipient.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<BasketRecipient?>(size)

        }
    }

    /**
     * Checkout has no payload, so equality is just identity of the single instance.
     */
    object Checkout : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = object : Parcelable.Creator<Checkout> {
            override fun createFromParcel(parcel: Parcel) =
                Checkout.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<Checkout?>(size)

        }
    }

    /**
     * BasketSuccessPage writes and consumes one placeholder int like the other objects.
     */
    object BasketSuccessPage : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BasketSuccessPage> = object : Parcelable.Creator<BasketSuccessPage> {
            override fun createFromParcel(parcel: Parcel) =
                BasketSuccessPage.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<BasketSuccessPage?>(size)

        }
    }

    /**
     * BonusQuest is a stateless marker whose CREATOR returns the singleton.
     */
    object BonusQuest : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BonusQuest> = object : Parcelable.Creator<BonusQuest> {
            override fun createFromParcel(parcel: Parcel) =
                BonusQuest.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<BonusQuest?>(size)

        }
    }

    /**
     * MainScreenBonusCard is a marker case without data.
     */
    object MainScreenBonusCard : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MainScreenBonusCard> = object : Parcelable.Creator<MainScreenBonusCard> {
            override fun createFromParcel(parcel: Parcel) =
                MainScreenBonusCard.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<MainScreenBonusCard?>(size)

        }
    }

    /**
     * GiftCard is the last singleton case and uses the same write-one-int, read-one-int pattern.
     */
    object GiftCard : AuthorizationReason() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GiftCard> = object : Parcelable.Creator<GiftCard> {
            override fun createFromParcel(parcel: Parcel) =
                GiftCard.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) =
                arrayOfNulls<GiftCard?>(size)

        }
    }
}
