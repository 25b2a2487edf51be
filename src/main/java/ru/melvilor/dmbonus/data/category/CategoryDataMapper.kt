/*
 * Maps category responses into CategoryData recursively, replacing each null field with an empty
 * string and a null list with an empty list.
 */
package ru.melvilor.dmbonus.data.category

import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.model.category.response.CategoryResponse

object CategoryDataMapper {

    fun mapCategories(list: List<CategoryResponse>?): List<CategoryData> {
        return list?.map {
            // Only the first picture's thumbnail is used. Nested categories go through this same
            // function, so the recursion follows the nesting depth.
            CategoryData(
                id = it.id.orEmpty(),
                alias = it.alias.orEmpty(),
                url = it.url.orEmpty(),
                title = it.title.orEmpty(),
                pictureUrl = if (it.pictures.isNullOrEmpty()) "" else it.pictures?.get(0)?.thumbnail.orEmpty(),
                categories = mapCategories(it.categories),
                type = it.type.orEmpty()
            )
        } ?: emptyList()
    }
}
