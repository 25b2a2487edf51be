/*
 * Holds a cart product's identifiers, name, category data, rating and review count; image, info
 * and brand are nullable, while categoryIds is a non-null list that may be empty.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartProductModel(
    val id: String,
    val parentId: String,
    val code: String,
    val skuId: String,
    val vendorId: String,
    val name: String,
    val image: CartProductMediaModel?,
    val info: CartProductInfoModel?,
    val brand: CartBrandModel?,
    val categoryIds: List<String>,
    val primaryCategoryName: String,
    val rating: Double,
    val reviews: Int,
    val sapUid: String
)
