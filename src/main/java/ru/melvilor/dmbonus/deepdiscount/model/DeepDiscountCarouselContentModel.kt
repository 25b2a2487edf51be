/*
 * Holds display data for one carousel entry: texts, a picture, a list of Goods, and button
 * settings, with colors stored as Int values.
 */
package ru.melvilor.dmbonus.deepdiscount.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class DeepDiscountCarouselContentModel(
    val title: String,
    val subTitle: String,
    val end: String,
    val picture: String,
    val products: List<Goods>,
    val background: Int,
    val buttonUrl: String,
    val buttonText: String,
    val buttonColor: Int,
    val buttonTextColor: Int
)
