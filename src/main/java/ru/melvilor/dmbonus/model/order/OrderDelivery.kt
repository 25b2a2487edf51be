package ru.melvilor.dmbonus.model.order

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Доставка по заказу */
@SuppressLint("ParcelCreator")
@Parcelize
data class OrderDelivery(
    @SerializedName("method")
    val method: String?,
    /** Интервал доставки */
    @SerializedName("interval")
    val interval: Interval?,
    /** Зона доставки */
    @SerializedName("zone")
    val zone: OrderZone?,
    @SerializedName("pointOfService")
    val pointOfService: PointOfService?,
    @SerializedName("pickup_area")
    val pickupArea: PickupArea?,
    /** Данные получателя */
    @SerializedName("customer")
    val customer: Customer?,
    /** Адрес доставки */
    @SerializedName("address")
    val address: OrderAddress?,
    @SerializedName("transport_company")
    val transportCompany: TransportCompany?,
    @SerializedName("changes")
    val changes: OrderDeliveryChanges?
) : Parcelable
