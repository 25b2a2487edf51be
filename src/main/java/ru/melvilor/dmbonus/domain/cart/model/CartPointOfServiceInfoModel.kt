/*
 * Describes a point of service for the cart by its name, kind, route, storage days, currency,
 * additional info texts and many yes/no feature flags.
 */
package ru.melvilor.dmbonus.domain.cart.model

/**
 * Only the currency and the fixed assembly interval may be null; every other field must always be
 * supplied.
 */
data class CartPointOfServiceInfoModel(
    val privateName: String,
    val kind: ShopType2,
    val route: String,
    val storageDays: Int,
    val hasInstore: Boolean,
    val hasExpress: Boolean,
    val hasPostomat: Boolean,
    val hasPartialCheckout: Boolean,
    val hasFitting: Boolean,
    val hasPickupZone: Boolean,
    val hasEQueue: Boolean,
    val acceptBulky: Boolean,
    val acceptRefund: Boolean,
    val hasGrooming: Boolean,
    val hasVetPharmacy: Boolean,
    val currency: CartCurrencyModel?,
    val additionalInfoOne: String,
    val additionalInfoOneStoreEnabled: Boolean,
    val additionalInfoTwo: String,
    val additionalInfoTwoStoreEnabled: Boolean,
    val fixedAssemblyIntervalMinutes: Int?,
)
