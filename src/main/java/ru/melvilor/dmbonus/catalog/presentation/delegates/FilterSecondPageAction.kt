/*
 * Opens the second filter page. It copies the selected filters, ranges and range shortcuts into
 * their one-selected fields, then has the filters navigator open a search keyed by the screen
 * uuid, passing deep copies of both filters.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

public class FilterSecondPageAction(
    private val presenter: CatalogFastFiltersDelegate,
) : Function5<
        GoodsList,
        GoodsFilter,
        GoodsFilter,
        GoodsList,
        @ParameterName(name = "id") String,
        Unit?> {
    override fun invoke(gL: GoodsList, g: GoodsFilter, gInitial: GoodsFilter, gLInitial: GoodsList, id: String): Unit? {
        g.filtersOneSelected = g.filtersSelected
        g.filtersRangesOneSelected = g.filtersRangesSelected
        g.filtersRangesOneShortcutSelected = g.filtersRangesShortcutSelected
        // With no catalog screen, nothing opens and null is returned, though the one-selected
        // copies are already made. The id is cut at its last dot, so "price.min" becomes "price",
        // and an id without a dot passes whole.
        presenter.catalogScreen?.let { screen ->
            presenter.filtersNavigator.openSearch(
                screen.uuid + "FilterSecondPage",
                screen.uuid + "FilterSecondPageSecond",
                id.substringBeforeLast("."),
                gL,
                gLInitial,
                g.deepCopy(),
                gInitial.deepCopy(),
                false,
                false,
                true,
            )
            return Unit
        }
        return null
    }
}
