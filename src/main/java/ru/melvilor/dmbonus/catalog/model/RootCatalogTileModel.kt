/*
 * Immutable data for one root catalog tile: titles, category alias, optional link and images, and
 * a count.
 */
package ru.melvilor.dmbonus.catalog.model

import ru.melvilor.dmbonus.uikit.ImageValue

data class RootCatalogTileModel(
    val title: String,
    val tileTitle: String?,
    val categoryAlias: String,
    val url: String?,
    val tilePhoto: ImageValue?,
    val tilePhotoHigh: ImageValue?,
    val count: Int,
)
