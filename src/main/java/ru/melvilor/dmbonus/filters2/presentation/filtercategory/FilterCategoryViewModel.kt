/*
 * Drives a bottom sheet for picking a category filter, publishing header, category-block and
 * apply-button states through three StateFlows that start to null. start() reads its inputs out of
 * the DataMediator under string keys and renders once; it has to run before any click, because it
 * fills the fields the renders read. A click turns the UiCategory back into a Category, reloads
 * the list through ProductCategoryInteractor when a GoodsFilter was handed over, and renders again
 * through FilterCategoryMapper. The apply button writes the clicked category back to the mediator
 * and pops the screen, while close only pops.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.UiCategory
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FilterCategoryViewModel constructor(
    private val filterCategoryMapper: FilterCategoryMapper,
    private val nav: AppNavigator,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    internal val productCategoryInteractor: ProductCategoryInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null until start() builds it, so observers must handle an empty first value.
     */
    private val headerMutableState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow = headerMutableState.asStateFlow()

    private val categoryMutableState = MutableStateFlow<FilterCategoryBlockItem.State?>(null)
    val categoryFlow = categoryMutableState.asStateFlow()

    private val buttonMutableState = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonFlow = buttonMutableState.asStateFlow()

    /**
     * Replaced by the consumed list in start(), then by the background load in start(), then by
     * the reload that runs after each click.
     */
    internal var categories: List<Category> = listOf()
    /**
     * Set only by categoryClick, so null means the user has clicked nothing yet; the apply button
     * reads this field.
     */
    internal var selectedCategory: Category? = null
    private var initialCategory: Category? = null
    /**
     * Only a true value shows the all-categories row, since the render checks == true; null and
     * false both hide it.
     */
    private var needAllCategoryButton: Boolean? = null
    /**
     * When this stays null, clicks neither reload the list nor render again.
     */
    internal var goodsFilter: GoodsFilter? = null

    override fun start() {
        super.start()
        // A missing entry leaves an empty list rather than null.
        categories = exchanger.consumeValue<Any>("CATEGORIES_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as List<Category>? ?: listOf()
        // This local hides the property of the same name: the preselected category reaches the
        // first render and the load, but the property stays null until a click.
        val selectedCategory = exchanger.consumeValue<Any>("SELECTED_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as Category?
        initialCategory = exchanger.consumeValue<Any>("INITIAL_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as Category?
        needAllCategoryButton = exchanger.consumeValue<Any>("IS_NEED_ALL_CATEGORY_BUTTON_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") as Boolean?
        exchanger.consumeValue<Any>("GOODS_FILTER_CATEGORY_BOTTOM_SHEET_KEY")?.let { it as GoodsFilter }?.let { filter ->
            goodsFilter = filter
            // The loaded list replaces categories only when non-null and no category has been clicked.
            // This launch does not render, so the block drawn below uses the consumed list.
            viewModelScope.launch {
                // A null result leaves the current list in place.
                productCategoryInteractor.loadCategoriesJob(
                    goodsFilter = filter,
                    selectedCategory = selectedCategory
                )?.let {
                    // The qualified this reaches the property past the local; if the user clicked
                    // before the load finished, that click's list is kept.
                    if (this@FilterCategoryViewModel.selectedCategory == null) categories = it
                }
            }
        }

        renderCategoryBlock(
            selectedCategory = selectedCategory
        )

        headerMutableState.value = HeaderForDialogItem.State(
            id = "bottomSheetHeader",
            title = resManager.getString(R.string.categories_clarification_bottom_sheet),
            onClickClose = ::onCloseClicked
        )

        // Reuses the isFixed flag of an earlier Single state when start() runs again; on the first
        // run it is true.
        val isButtonFixed: Boolean = (buttonMutableState.value as MainButtonContainer.State.Single?)?.isFixed ?: true
        buttonMutableState.value = MainButtonContainer.State.Single(
            isFixed = isButtonFixed,
            button = ButtonItem.State(
                id = "positive_button",
                size = ButtonItem.Size.Medium(),
                textStyle = R.style.Bold_125B_White,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.filter_buttons_set),
                width = ViewDimension.MatchParent,
                onClick = { chatActionFunction() }
            )
        )
    }

    /**
     * The apply button hands the picked category (if one was clicked) to the filters screen and closes the sheet.
     */
    private fun chatActionFunction() {
        // Nothing is written when no row was clicked, and the screen pops either way.
        selectedCategory?.let { exchanger.setValueForKey(it, "CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY") }
        nav.pop()
    }

    /**
     * Renders at once from the current fields; with a null resultsRefresher and showAll true,
     * every category is listed and no "more" button appears.
     */
    internal fun renderCategoryBlock(selectedCategory: Category?) {
        filterCategoryMapper.buildState(
            needAllCategoryButton = needAllCategoryButton == true,
            categories = categories,
            selectedCategory = selectedCategory,
            onCategoryClick = ::categoryClick,
            resultsRefresher = null,
            showAll = true,
            needShowCategoriesSiblings = false,
            initialCategory = initialCategory.let {
                // After a category refinement or "search all", the initial category is kept only for a zoozavr one outside the zoo build
                if ((goodsFilter?.isSpecifyCategory == true || goodsFilter?.isSearchAllClicked == true) &&
                    (buildConfigProvider.isZooBuild() || it?.alias != "zoozavr")
                ) {
                    null
                } else {
                    it
                }
            }
        ).also {
            // Publishing the new state here is what makes the sheet redraw.
            categoryMutableState.value = it
        }
    }

    /**
     * Null id and alias become "", so the Category built here always has non-null values for both.
     */
    private fun categoryClick(category: UiCategory) {
        selectedCategory = Category(
            id = category.id ?: "",
            alias = category.alias ?: "",
            title = category.name,
            site = category.site,
            isPromo = category.isPromo
        )

        // An empty id gives a null selection to the render, while the property keeps the Category
        // with id "" for the apply button.
        val clickedCategory = selectedCategory.takeIf { !it?.id.isNullOrEmpty() }
        // The overload below suspends on the load, so it has to run in a coroutine.
        viewModelScope.launch {
            renderCategoryBlock(
                lastUiCategory = category,
                selectedCategory = clickedCategory
            )
        }
    }

    /**
     * The early return leaves this whole method, so without a GoodsFilter a click updates
     * selectedCategory but draws nothing new.
     */
    internal suspend fun renderCategoryBlock(selectedCategory: Category?, lastUiCategory: UiCategory) {
        (goodsFilter ?: return).let {
            productCategoryInteractor.loadCategoriesJob(
                goodsFilter = it,
                selectedCategory = selectedCategory,
                lastUiCategory = lastUiCategory
            )?.let {
                categories = it
            }
        }
        // Draws from whichever list is current, the reloaded one or, if the load returned null,
        // the previous one.
        renderCategoryBlock(
            selectedCategory = selectedCategory
        )
    }

    /**
     * Leaves the mediator untouched, so closing never sends a category back.
     */
    private fun onCloseClicked() {
        nav.pop()
    }
}
