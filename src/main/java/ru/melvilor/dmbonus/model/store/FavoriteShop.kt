/*
 * Describes one favorite shop entry; only defaultItem and storeCode are required.
 */
package ru.melvilor.dmbonus.model.store

data class FavoriteShop(
    val id: String? = null,
    val defaultItem: Boolean,
    val ordinalNumber: Int? = null,
    val storeCode: String,
    val storeType: String? = null,
    val store: StoreData? = null
)
