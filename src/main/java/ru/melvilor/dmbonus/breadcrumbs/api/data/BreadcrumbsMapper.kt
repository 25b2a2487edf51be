/*
 * Declares the contract for turning a catalog Category into a BreadcrumbsModel.
 */
package ru.melvilor.dmbonus.breadcrumbs.api.data

import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

/**
 * @see ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
 */
interface BreadcrumbsMapper {

    fun mapToBreadcrumbs(category: Category): BreadcrumbsModel
}
