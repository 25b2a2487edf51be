/*
 * Lists the delivery methods, each deserialised by Gson from its serialized name. Each one carries
 * an order code, a product code, a basket delivery type, an optional courier method, a store-day
 * count and a string resource for its label. The nullable extension functions below sort a type
 * into courier or pickup by its basket delivery type, then split couriers into standard and
 * express by the courier method. All of them return false for a null receiver.
 */
package ru.melvilor.dmbonus.model.order

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.R

/**
 * basketDeliveryCourierMethod is null for every non-courier type and for NEXTDAY, and the standard
 * and express checks rely on that.
 */
@Keep
enum class DeliveryGlobalType(
    val orderCode: String,
    val productCode: String,
    val basketDeliveryCourierMethod: String? = null,
    val basketDeliveryType: String,
    val storeDays:Int,
    @StringRes
    val nameRes: Int,
) {
    @Keep
    @SerializedName("courier")
    COURIER(
        "courier",
        "courier",
        "STANDARD",
        "courier",
        storeDays = 0,
        R.string.delivery_order_courier
    ),

    @Keep
    @SerializedName("express")
    EXPRESS(
        "express",
        "express",
        "EXPRESS",
        "courier",
        storeDays = 0,
        R.string.delivery_order_express
    ),
    @Keep
    @SerializedName("express_courier")
    EXPRESS_COURIER(
        "express_courier",
        "express_courier",
        "EXPRESS_COURIER",
        "courier",
        storeDays = 0,
        R.string.delivery_order_express_courier
    ),
    @Keep
    @SerializedName("super_express")
    SUPER_EXPRESS(
        "super_express",
        "super_express",
        "SUPER_EXPRESS",
        "courier",
        storeDays = 0,
        R.string.delivery_order_super_express_courier
    ),
    /**
     * LAST_MILE is read from "lastmile" but reuses the express order, product and courier-method
     * codes, so those codes alone don't tell it apart from EXPRESS.
     */
    @Keep
    @SerializedName("lastmile")
    LAST_MILE(
        "express",
        "express",
        "EXPRESS",
        "courier",
        storeDays = 0,
        R.string.delivery_order_last_mile
    ),

    /**
     * INSTORE's serialized name and product code are "store", while its order code is "instore".
     */
    @Keep
    @SerializedName("store")
    INSTORE(
        "instore",
        "store",
        null,
        "store",
        storeDays = 1,
        R.string.delivery_order_instore
    ),

    /**
     * NEXTDAY counts as a courier by its basket type, but it has no courier method, so
     * isStandardCourier and isExpressCourier both return false for it.
     */
    @Keep
    @SerializedName("nextDay")
    NEXTDAY(
        "nextday",
        "nextDay",
        null,
        "courier",
        storeDays = 0,
        R.string.delivery_order_nextday
    ),

    @Keep
    @SerializedName("pos")
    POS(
        "pickup_logist",
        "pos",
        null,
        "pos",
        storeDays = 7,
        R.string.delivery_order_pickup_logist
    ),

    @Keep
    @SerializedName("pickup")
    PICKUP(
        "pickup_store",
        "pickup",
        null,
        "pickup",
        storeDays = 5,
        R.string.delivery_order_pickup_store
    ),
}

/** Brought to an address: every type whose basket delivery type is the courier. */
fun DeliveryGlobalType?.isCourier(): Boolean = this?.basketDeliveryType == "courier"

/** Collected by the customer: a store, a pick-up point or a pick-up at a store. */
fun DeliveryGlobalType?.isPickup(): Boolean = this != null && !isCourier()

/**
 * True only for COURIER, the one type whose method is "STANDARD".
 */
fun DeliveryGlobalType?.isStandardCourier(): Boolean = this?.basketDeliveryCourierMethod == "STANDARD"

/**
 * True for EXPRESS, EXPRESS_COURIER, SUPER_EXPRESS and LAST_MILE; NEXTDAY is left out by its null
 * method.
 */
fun DeliveryGlobalType?.isExpressCourier(): Boolean = isCourier() && this?.basketDeliveryCourierMethod != null && !isStandardCourier()
