/*
 * Describes one category entry: id, url, name, pictures, a percentage, an optional month date and
 * an active flag.
 */
package ru.melvilor.dmbonus.favoritescategories.api.domain.model

import java.util.Date

import ru.melvilor.dmbonus.domain.base.model.PictureModel

data class FavoriteCategoryModel(
    val id: String,
    val url: String,
    val name: String,
    val pictures: List<PictureModel>,
    val percentage: Double,
    val monthDate: Date?,
    val isActive: Boolean,
)
