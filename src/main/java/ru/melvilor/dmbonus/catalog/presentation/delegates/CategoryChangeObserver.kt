/*
 * Reacts to a newly chosen category by copying the catalog screen's current filter with that
 * category's alias, id, name, site, tag flag and promo flags. It passes the copy to setFilter and
 * then turns grid mode off. Nothing happens while catalogScreen is null, and when there is no
 * filter2 the call to setFilter receives null.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

internal class CategoryChangeObserver(private val viewModel: CatalogFastFiltersDelegate) : Observer<Category> {

    override fun onChanged(category: Category) {
        val goods = viewModel.catalogScreen?.goods
        // Promo comes from the loaded goods' category when that chain yields a value, and from the
        // selected filter otherwise. A null result counts as false.
        val isPromoTag = goods?.meta?.category?.isPromo ?: viewModel.catalogScreen?.selectedFilter?.promo
        viewModel.catalogScreen?.let { catalogScreen ->
            catalogScreen.setFilter(
                catalogScreen.filter2?.let { currentFilter ->
                    currentFilter.copy(
                        alias = category.alias,
                        categoryId = category.id,
                        categoryName = category.name,
                        categorySite = category.site,
                        promo = isPromoTag == true,
                        isTag = category.type == Category.Type.TAG,
                        usePromoName = category.id.isEmpty() &&
                            viewModel.catalogScreen?.selectedFilter?.usePromoName == true
                    )
                }
            )
        }
        viewModel.catalogScreen?.setGridMode(false)
    }
}
