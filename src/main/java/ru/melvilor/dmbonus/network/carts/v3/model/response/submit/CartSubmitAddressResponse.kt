/*
 * Describes one address from a cart submit response, which Gson reads from the JSON keys named in
 * each annotation.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

/**
 * Gson parses only floor as a number and point as a nested object. Every other part stays a
 * string, and any key missing from the JSON leaves its field null.
 */
data class CartSubmitAddressResponse(
    /**
     * Дополнительная информация
     */
    @SerializedName("additionalInformation")
    val additionalInformation: String?,
    /**
     * Город
     */
    @SerializedName("city")
    val city: String?,
    /**
     * Код
     */
    @SerializedName("code")
    val code: String?,
    /**
     * Квартира
     */
    @SerializedName("flat")
    val flat: String?,
    /**
     * Этаж
     */
    @SerializedName("floor")
    val floor: Int?,
    /**
     * Дом
     */
    @SerializedName("house")
    val house: String?,
    /**
     * Точка
     */
    @SerializedName("point")
    val point: CartSubmitPointResponse?,
    /**
     * Крыльцо
     */
    @SerializedName("porch")
    val porch: String?,
    /**
     * Улица
     */
    @SerializedName("street")
    val street: String?
)
