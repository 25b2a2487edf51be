/*
 * Favorite store entry in which only storeCode is required; every other field, including the
 * nested StoreData, defaults to null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

data class FavoriteShop(
    val id: String? = null,
    val defaultItem: Boolean? = null,
    val ordinalNumber: Int? = null,
    val storeCode: String,
    val storeType: String? = null,
    val store: StoreData? = null,
    val createdAt: String? = null
)
