/*
 * Groups a cart product's descriptive data (name, rating, brand, labels, perishability flags),
 * where list name, brand id, category ids and thumbnail may be absent.
 */
package ru.melvilor.dmbonus.model.cart

data class ProductDelegateProductInfoModel(
    val name: String,
    val rating: Float,
    val reviewCount: Int,
    val labels: String,
    val promoActionNames: String,
    val itemListName: String?,
    val brand: String,
    val brandId: String?,
    val categoriesIds: List<String>?,
    val thumbnail: String?,
    val perishable: Boolean,
    val perishableOnlyOffline: Boolean
)
