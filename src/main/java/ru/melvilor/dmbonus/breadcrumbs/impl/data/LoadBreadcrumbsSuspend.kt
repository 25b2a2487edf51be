/*
 * Loads breadcrumbs for a category alias through the repository's public API and maps each
 * response item into a BreadcrumbsModel.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.data

import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.data.image.SourceSelector

internal class LoadBreadcrumbsSuspend(
    private val repository: BreadcrumbsRepository,
) {
    suspend fun invoke(alias: String): List<BreadcrumbsModel> {
        // Keeps the API's order. Null text fields become empty strings, and pictureUrl follows the
        // same first-picture rule as BreadcrumbsMapperImpl.
        return repository.breadcrumbsApi
            .getBreadcrumbs(alias)
            .map { breadcrumbs ->
                BreadcrumbsModel(
                    id = breadcrumbs.id.orEmpty(),
                    alias = breadcrumbs.alias.orEmpty(),
                    webUrl = breadcrumbs.webUrl.orEmpty(),
                    name = breadcrumbs.name.orEmpty(),
                    pictureUrl = SourceSelector.selectSource(breadcrumbs.pictures?.firstOrNull()?.image)?.webp,
                )
            }
    }
}
