/*
 * Describes one category with its pictures and percentage; monthDate is nullable, so callers must
 * handle a missing date.
 */
package ru.melvilor.dmbonus.domain.usersapi.favoritescategories.model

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
