/*
 * Turns a basket delivery, its method and the group's warehouse type into an analytics label
 * string, or null when no label fits. Courier deliveries split express-style methods from the
 * rest. For the rest, a feature flag decides whether supplier groups get their own label. Pickup
 * deliveries choose between the supplier, warehouse and store labels. All text is read from the
 * resource provider.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.WarehouseType
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeliveryMethodTextMapper(
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager,
) {

    /**
     * The flag is read through Lazy.value only on the courier branch for non-express methods. No
     * other path touches it.
     */
    private val supplierFeatureEnabled: Lazy<Boolean> =
        LazyDelegates.create(SupplierWarehouseFlagLambda(feature))

    fun getDeliveryMethodName(delivery: BasketDelivery?, method: DeliveryMethod?, groupDeliveryType: WarehouseType): String? {
        // A null delivery, or any subtype other than Courier or Pickup, yields null.
        return when (delivery) {
            is BasketDelivery.Courier -> {
                when (method) {
                    // All three express kinds share the store label, whatever the warehouse type.
                    DeliveryMethod.EXPRESS, DeliveryMethod.SUPER_EXPRESS, DeliveryMethod.EXPRESS_COURIER -> {
                        resManager.getString(
                            R.string.analytics_delivery_method_store
                        )
                    } else -> {
                        // With the flag off, every non-express courier delivery is labelled
                        // warehouse, even in SUPPLIER groups.
                        if (supplierFeatureEnabled.value) {
                            when (groupDeliveryType) {
                                WarehouseType.SUPPLIER -> resManager.getString(
                                    R.string.analytics_delivery_method_supplier
                                )
                                else -> resManager.getString(
                                    R.string.analytics_delivery_method_warehouse
                                )
                            }
                        } else {
                            resManager.getString(
                                R.string.analytics_delivery_method_warehouse
                            )
                        }
                    }
                }
            } is BasketDelivery.Pickup -> {
                // Unlike courier, pickup gives SUPPLIER groups the supplier label without checking
                // the flag. The label is fetched before the method is checked, so it is read even
                // when the result ends up null.
                val pickupText = when (groupDeliveryType) {
                    WarehouseType.SUPPLIER -> resManager.getString(
                        R.string.analytics_delivery_method_supplier
                    )
                    else -> resManager.getString(
                        R.string.analytics_delivery_method_warehouse
                    )
                }
                when (method) {
                    // Example: Pickup with POS in a SUPPLIER group gives the supplier label.
                    // Pickup with STORE gives the store label in any group. Any other method, or
                    // null, gives null.
                    DeliveryMethod.PICKUP, DeliveryMethod.POS -> pickupText
                    DeliveryMethod.STORE -> { resManager.getString(R.string.analytics_delivery_method_store) }
                    else -> null
                }
            } else -> null
        }
    }
}
