/*
 * Converts a network category response into the domain Category, recursing into nested responses
 * so one call maps the whole subtree.
 */
package ru.melvilor.dmbonus.domain.categories

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.category.response.CategoryResponse

/**
 * id and alias fall back to empty strings, and exposed is true only when the response field is
 * exactly true, so null reads as false; a null child list stays null.
 */
object CategoryMapper {

    /**
     * JvmStatic lets Java callers invoke toCategory directly on CategoryMapper.
     */
    @JvmStatic
    fun toCategory(input: CategoryResponse): Category =
        Category(
            id = input.id.orEmpty(),
            alias = input.alias.orEmpty(),
            url = input.url,
            webUrl = input.webUrl,
            name = input.name,
            title = input.title,
            level = input.level.orZeroInt(),
            defaultSort = input.defaultSort,
            defaultSortSecond = input.defaultSortSecond,
            productsCount = input.productsCount.toLongOrZero(),
            pictures = input.pictures,
            categories = input.categories?.map { category ->
                toCategory(category)
            },
            exposed = input.exposed == true,
            site = input.site,
            isPromo = input.promo,
            isOio = input.isOio,
            experimentName = input.experimentName,
        )
}
