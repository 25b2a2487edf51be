/*
 * Serves as the click callback for selection category items: only items whose data is a
 * CategoryItemState lead to catalog navigation by the category alias, and any other item data does
 * nothing.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.mapper.SelectionCategoriesMapper
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem

// Opens the catalog category behind a clicked selection category item.
internal class CategoryItemClickHandler(
    private val receiver: CategoriesBlockDelegate,
) : (SelectionCategoryItem.State) -> Unit {

    override operator fun invoke(state: SelectionCategoryItem.State) {
        when (val data = state.data) {
            is SelectionCategoriesMapper.CategoryItemState -> {
                // Both analytics origins always carry 0 rather than the clicked item's position.
                receiver.navCatalog.navigateToCategory(
                    data.category.alias,
                    Analytics.GoodsViewFrom.MAIN(0),
                    Analytics.ProductViewFrom.Categories(0),
                )
            }
            else -> { /* other item data is ignored */ }
        }
    }
}
