/*
 * Describes one search suggestion. Its text and type are required, while the id, pictures, filter,
 * link and vendor data are optional.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor

data class SuggestionNewModel(
    val id: String? = null,
    val text: String,
    val parentCategoryText: String? = null,
    val type: SuggestionNewTypeModel,
    val site: String?,
    val pictures: List<PictureResponse>? = null,
    val filter: SuggestionFilterNewModel? = null,
    val filterCategory: FilterCategoryModel? = null,
    val url: String? = null,
    val title: String? = null,
    val vendor: Vendor? = null,
    val isHistory: Boolean = false
)
