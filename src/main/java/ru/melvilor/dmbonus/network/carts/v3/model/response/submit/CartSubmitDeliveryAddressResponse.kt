/*
 * Describes a cart submit delivery address: a nested address object plus building, block, house
 * number and region fields, which Gson fills from the annotated keys.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and parsed on its own, so address can be null while the other fields are
 * set.
 */
data class CartSubmitDeliveryAddressResponse(
    /**
     * Обьект Адрес
     */
    @SerializedName("address")
    val address: CartSubmitAddressResponse?,
    /**
     * Строение
     */
    @SerializedName("building")
    val building: String?,
    /**
     * Номер блока
     */
    @SerializedName("homeBlock")
    val homeBlock: String?,
    /**
     * Номер дома
     */
    @SerializedName("homeNumber")
    val homeNumber: String?,
    /**
     * Код региона
     */
    @SerializedName("regionCode")
    val regionCode: String?,
    /**
     * Название региона
     */
    @SerializedName("regionTitle")
    val regionTitle: String?
)
