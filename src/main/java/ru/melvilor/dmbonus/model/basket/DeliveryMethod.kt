/*
 * Lists delivery methods as constants that Gson writes under lowercase JSON names and reads from
 * either the lowercase or the uppercase spelling.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

enum class DeliveryMethod {
    @SerializedName(value = "courier", alternate = [ "COURIER" ])
    COURIER,
    @SerializedName(value = "express", alternate = [ "EXPRESS" ])
    EXPRESS,
    @SerializedName(value = "express_courier", alternate = [ "EXPRESS_COURIER" ])
    EXPRESS_COURIER,
    @SerializedName(value = "nextday", alternate = [ "NEXTDAY" ])
    NEXTDAY,
    /**
     * STANDART is written to JSON as "standard", so the JSON value and the constant name differ.
     */
    @SerializedName(value = "standard", alternate = [ "STANDARD" ])
    STANDART,
    @SerializedName(value = "super_express", alternate = [ "SUPER_EXPRESS" ])
    SUPER_EXPRESS,
    @SerializedName(value = "pickup", alternate = [ "PICKUP" ])
    PICKUP,
    @SerializedName(value = "pos", alternate = [ "POS" ])
    POS,
    @SerializedName(value = "store", alternate = [ "STORE" ])
    STORE
}
