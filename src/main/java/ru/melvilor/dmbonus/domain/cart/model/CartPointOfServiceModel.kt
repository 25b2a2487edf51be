package ru.melvilor.dmbonus.domain.cart.model

/**
 * Describes a pickup point for the cart: codes, type, name, active flag, time zone and warehouse
 * code are always set, while info, payment, geo, work and delivery may be null.
 */
data class CartPointOfServiceModel(
    val code : String,
    val erpId : String,
    val type : CartPickupPointType,
    val name: String,
   val isActive : Boolean,
   val info : CartPointOfServiceInfoModel?,
   val payment : CartPointOfServicePaymentModel?,
   val geo : CartPointOfServiceGeoModel?,
   val work : CartPointOfServiceWorkModel?,
   val timeZone : String,
   val storeWarehouseCode : String,
   val delivery : CartPointOfServiceDeliveryModel?


)
