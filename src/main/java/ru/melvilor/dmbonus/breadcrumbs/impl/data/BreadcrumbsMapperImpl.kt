/*
 * Maps a catalog Category to a BreadcrumbsModel. Null webUrl and name become empty strings.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.data

import ru.melvilor.dmbonus.breadcrumbs.api.data.BreadcrumbsMapper
import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

internal class BreadcrumbsMapperImpl : BreadcrumbsMapper {

    override fun mapToBreadcrumbs(category: Category): BreadcrumbsModel {
        return BreadcrumbsModel(
            id = category.id,
            alias = category.alias,
            webUrl = category.webUrl.orEmpty(),
            name = category.name.orEmpty(),
            pictureUrl = SourceSelector.selectSource(category.pictures?.firstOrNull()?.image)?.webp,
        )
    }
}
