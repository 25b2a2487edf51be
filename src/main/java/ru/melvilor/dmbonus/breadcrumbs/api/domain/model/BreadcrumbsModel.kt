/*
 * Holds one breadcrumb entry; only pictureUrl may be null.
 */
package ru.melvilor.dmbonus.breadcrumbs.api.domain.model

data class BreadcrumbsModel(
    val id: String,
    val alias: String,
    val webUrl: String,
    val name: String,
    val pictureUrl: String?,
)
