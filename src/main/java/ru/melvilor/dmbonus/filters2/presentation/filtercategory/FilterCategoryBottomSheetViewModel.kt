/*
 * Backs a bottom sheet where the user picks one category for a goods filter. start() reads a
 * category list and a preset category from the Exchanger and asks FilterCategoryMapper for the
 * block state. It then publishes header, category-block and apply-button states through three
 * StateFlows that the view observes. A selection reaches the view model through a callback that
 * stores it in selectedCategory, and applying writes that choice back to the Exchanger before
 * popping the navigator. All three flows stay null until start() runs.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class FilterCategoryBottomSheetViewModel(
    private val filterCategoryMapper: FilterCategoryMapper,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val productCategoryInteractor: ProductCategoryInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : BaseViewModel() {

    /**
     * Written only by the mapper's selection callback. It stays null until the user picks a
     * category, so applying without a pick stores null under the key.
     */
    private var selectedCategory: FilterCategoryBlockItem.UiCategory? = null

    private val _headerFlow = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow: StateFlow<HeaderForDialogItem.State?> = _headerFlow.asStateFlow()

    private val _categoryBlockFlow = MutableStateFlow<FilterCategoryBlockItem.State?>(null)
    val categoryBlockFlow: StateFlow<FilterCategoryBlockItem.State?> = _categoryBlockFlow.asStateFlow()

    private val _buttonFlow = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonFlow: StateFlow<MainButtonContainer.State.Single?> = _buttonFlow.asStateFlow()

    /**
     * Set in start(). It is empty when the exchanger holds no list under its key.
     */
    var categories: List<Category> = emptyList()

    private var availableCategories: List<Category> = emptyList()

    private suspend fun loadCategories(filter: GoodsFilter) {
        availableCategories = productCategoryInteractor.getCategories(filter, null)
    }

    override fun start() {
        super.start()
        @Suppress("UNCHECKED_CAST")
        val list = exchanger.get("CATEGORIES_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as List<Category>?
        categories = list ?: emptyList()
        // A missing entry yields null, so the mapper gets no preset. A value of any non-Category
        // type would throw ClassCastException here.
        val category = exchanger.get("SELECTED_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as Category?
        val state = filterCategoryMapper.map(false, categories, category, { selectedCategory = it }, null, true)
        _categoryBlockFlow.value = state

        val title = resManager.getString(R.string.categories_clarification_bottom_sheet)
        _headerFlow.value = HeaderForDialogItem.State(
            id = "bottomSheetHeader",
            title = title,
            closeClick = ::onCloseClicked,
        )

        // Carries over the isFixed flag of a button state that was already published, so a
        // repeated start() keeps it. The first call defaults it to true.
        val isFixed = _buttonFlow.value?.isFixed ?: true
        _buttonFlow.value = MainButtonContainer.State.Single(
            isFixed = isFixed,
            button = ButtonItem.State(
                id = "positive_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.filter_buttons_set),
                textMaxLines = 1,
                textAppearance = R.style.Bold_125B_White,
                isLoading = false,
                isEnabled = true,
                onClick = { onApplyClicked() },
                width = ViewDimension.MatchParent,
            ),
        )
    }

    /**
     * Written as a Category under the key start() read the preset from, then the sheet closes.
     */
    private fun onApplyClicked() {
        exchanger.put(
            "SELECTED_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
            selectedCategory?.let {
                // Null id and alias become empty strings, and the other fields are copied across
                // unchanged.
                Category(id = it.id.orEmpty(), alias = it.alias.orEmpty(), name = it.name, title = it.title, site = it.site, isPromo = it.isPromo)
            }
        )
        nav.pop()
    }

    /**
     * Wired as the header's closeClick. It pops without writing to the exchanger, so whatever was
     * stored under the selected-category key stays in place.
     */
    fun onCloseClicked() {
        nav.pop()
    }
}
