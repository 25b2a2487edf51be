/*
 * Holds the breadcrumbs API, which is exposed publicly, and accepts a response mapper.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.data

import ru.melvilor.dmbonus.breadcrumbs.impl.network.BreadcrumbsApi

class BreadcrumbsRepository(
    val breadcrumbsApi: BreadcrumbsApi,
    breadcrumbsResponseMapper: BreadcrumbsResponseMapper,
)
