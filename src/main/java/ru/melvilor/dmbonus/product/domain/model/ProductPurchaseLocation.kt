/*
 * Purchase location passed through the delivery interactors to the repository lookups.
 */
package ru.melvilor.dmbonus.product.domain.model

enum class ProductPurchaseLocation {
    IN_STORE, PICKUP_STORE, PICKUP_POINT
}
