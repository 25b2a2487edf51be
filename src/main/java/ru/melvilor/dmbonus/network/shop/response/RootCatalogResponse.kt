/*
 * Wraps the list of RootCatalogItem entries under the items field.
 */
package ru.melvilor.dmbonus.network.shop.response

import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

data class RootCatalogResponse(
    val items: List<RootCatalogItem>
)
