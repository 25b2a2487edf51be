/*
 * One media item: its type plus original, web and thumbnail strings.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartProductMediaModel(
    val type: ProductMediaType,
    val original: String,
    val web: String,
    val thumbnail: String
)
