/*
 * Holds the list of root catalog items returned as one response.
 */
package ru.melvilor.dmbonus.model.catalog.response

import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

data class RootCatalogResponse(
    val items: List<RootCatalogItem>
)
