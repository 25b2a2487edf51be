package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView
import ru.melvilor.dmbonus.favoritescategories.domain.cache.FavoriteCategoriesCache

/**
 * The favourite-categories notification's source: the view bound through bindVariantDelegate is
 * rendered from the cached categories list each time a screen selects its products' categories.
 */
class VariantCategoriesDelegate(
    val favoriteCategoriesCache: FavoriteCategoriesCache,
    val exchanger: DataMediator,
    val navFavoritesCategories: FavoriteCategoriesNavigator,
) {
    private var variantView: FavoriteCategoriesView<*>? = null

    /** Told of the cached list on each selection; the cart clears it when it closes. */
    var selectedDataListener: ((FavoriteCategoryListModel) -> Unit)? = null

    private val selections = MutableSharedFlow<FavoriteCategoryListModel>(replay = 1)

    fun bindVariantDelegate(view: FavoriteCategoriesView<*>) {
        variantView = view
    }

    /**
     * Visible when the programme is active and one of [categoryIds] is among its categories;
     * selected once the user has chosen categories, dated by the first chosen month.
     */
    fun selectCategories(categoryIds: List<String>) {
        val model = favoriteCategoriesCache.get()
        val chosen = model?.categories.orEmpty().filter { it.isActive }
        variantView?.render(
            FavoriteCategoriesView.ViewState(
                isVisible = model?.isActive == true && model.categories.any { it.id in categoryIds },
                isSelected = chosen.isNotEmpty(),
                date = chosen.firstNotNullOfOrNull { it.monthDate }
            )
        )
        if (model != null) {
            selections.tryEmit(model)
            selectedDataListener?.invoke(model)
        }
    }

    /** The cached lists that selections were made against, the last one replayed. */
    fun observeSelections(): Flow<FavoriteCategoryListModel> = selections
}
