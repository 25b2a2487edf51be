/*
 * Pairs a store's data and its variants with a Float distance.
 */
package ru.melvilor.dmbonus.model.store

import ru.melvilor.dmbonus.model.basket.StoreToVariants

data class NearbyStore(
        val storeToVariants: StoreToVariants,
        val storeData: StoreData,
        val distance: Float
)
