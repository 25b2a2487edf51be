/*
 * Handles a category item click: when the item's data is a RootCatalogItem, its category alias and
 * URL go to the view model's openCategory, and any other data is ignored.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class CategoryClickReference(private val receiver: RootCatalogViewModel) : (CategoryItem.State) -> Unit {
    override fun invoke(p0: CategoryItem.State) {
        (p0.data as? RootCatalogItem)?.let { item ->
            val categoryAlias = item.categoryAlias
            val url = item.url
            p0.title.value.toString()
            receiver.openCategory(categoryAlias, url)
        }
    }
}
