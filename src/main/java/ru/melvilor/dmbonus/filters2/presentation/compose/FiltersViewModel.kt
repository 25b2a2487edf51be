/*
 * Drives a product filter screen. A filter session restored from saved state supplies the filters,
 * and the view model turns them, together with the category tree and the goods lists handed over
 * through the data mediator, into FiltersUiState. Starting the screen loads filters and category
 * blocks. loadGoodsList refetches the first page of goods for the session's filter and then
 * rebuilds the blocks, so both paths share the mutable goodsList field. Category clarification
 * opens as a bottom sheet built by the same category mapper, and build failures are reported as
 * non-fatal errors.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basemaps.courier.MultiActionFunction
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.goods.GoodsListInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSessionFactory
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterDelegates
import ru.melvilor.dmbonus.filters2.presentation.mapper.FilterCategoryMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The session factory, flag manager and saved state handle are read only while fields initialise,
 * and the saved state also goes to the base class.
 */
internal class FiltersViewModel(
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    generalExceptionHandlerDelegate: ErrorReporter,
    private val productCategoryInteractor: ProductCategoryInteractor,
    private val filterCategoryMapper: FilterCategoryMapper,
    private val defaultDispatcher: CoroutineDispatcher,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val getGoodsListUseCase: GoodsListInteractor,
    private val regionsRepository: RegionRepository,
    private val dmPreferences: AppPreferences,
    private val filterDelegateHolder: FilterDelegates,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val navRequiredAddress: RequiredAddressApi2,
    private val navRequiredAddressCommon: RequiredAddressCommonApi,
    getProductFilterSessionUseCase: ProductFilterSessionFactory,
    private val buildConfigProvider: BuildConfigProvider,
    private val resManager: ResourceProvider,
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    /**
     * The session is created from the key stored under FILTER_SESSION_DATA_KEY_ARG; if that
     * argument is absent, null is passed to the factory.
     */
    internal val productFilterSession = getProductFilterSessionUseCase.createSession(
        savedStateHandle.get<SessionDataKey>("FILTER_SESSION_DATA_KEY_ARG")
    )
    /**
     * Falls back to an empty string when the argument is absent.
     */
    val forId = savedStateHandle.get<String>("FOR_ID_STATE_KEY") ?: ""
    /**
     * Flags are lazy, so the manager is queried on first use; thirdStageFlag gates the
     * delivery-speed field and the required address data in loadGoodsList.
     */
    private val thirdStageFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalAddressFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * Registered in start() for the save-location key of the data mediator.
     */
    private val saveLocationListener = InviteFreezeScreenKt(this)
    /**
     * loadGoodsList replaces this list, and buildFilterBlocks falls back to its category when no
     * category is selected; the initial list and filter below never change and feed the promo and
     * zoo-category checks.
     */
    internal var goodsList: GoodsList? = exchanger.consumeValue(key = "GOODS_LIST_STATE_KEY") as GoodsList?
    private val initialGoodsList: GoodsList? = exchanger.consumeValue("GOODS_LIST_INITIAL_STATE_KEY") as GoodsList?
    private val initialGoodsFilter: GoodsFilter = savedStateHandle.get<GoodsFilter>("GOODS_FILTER_INITIAL_STATE_KEY") ?: GoodsFilter()

    init {
        // Runs at construction, before start(), with this view model handed to InitFiltersBlock.
        viewModelScope.launch(block = InitFiltersBlock(this, null))
    }

    /**
     * Starts in SUCCESS with no blocks, no sheet and an empty count, so the screen can render
     * before loading; the events route to this view model's apply, clear, close and sheet-dismiss
     * handlers.
     */
    override fun getInitialState(): UiStatusHolder =
        FiltersUiState(
            uiStatus = LoadState2.SUCCESS,
            isHasNewSelectedFilters = false,
            isCanClearFilters = false,
            availableProductCount = "",
            events = FiltersEvents(
                onApplyClick = this::onApplyFilters,
                onClearClick = this::onClearFilters,
                onBackClick = this::onCloseFilters,
                onDismissFilterBottomSheet = this::hideFilterBottomSheet,
            ),
            filterBlocks = listOf(),
            filterBottomSheet = null
        )

    override fun start() {
        super.start()
        // The loading coroutine is launched and the observer below is registered without waiting
        // for filters to load.
        viewModelScope.launch { loadFilterBlocks() }
        exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", saveLocationListener)
    }

    /**
     * Returns null when the category cannot be resolved for the selected alias, or for a null
     * alias, in the filter copy.
     */
    private suspend fun buildFilterBlocks(): FilterBlock? {
        val filterCopy = productFilterSession.filterCopy
        // Only a CategorySelection counts; any other selection type yields no category and
        // therefore a null alias.
        val selectedCategory = (productFilterSession.selectFilter("Category") as? FilterSelection.CategorySelection)?.category
        val categoryAlias = selectedCategory?.id
        val category = productCategoryInteractor.getCategoryByAlias(filterCopy, categoryAlias) ?: return null
        // False only when there is no search and no brand, the initial filter is not promo, the
        // initial category is neither promo nor aliased "zoozavr", and there is no initial
        // collection id; for example, a search of "milk" alone makes it true.
        val isPromoFields = !(
                productFilterSession.productFilterData.search.isNullOrEmpty() &&
                        productFilterSession.productFilterData.brandId.isNullOrEmpty() &&
                        !initialGoodsFilter.promo &&
                        !(initialGoodsList?.meta?.category?.isPromo == true) &&
                        initialGoodsList?.meta?.category?.alias != "zoozavr" &&
                        initialGoodsFilter.initialCollectionId == null
                )
        // With no selected alias, the category of the latest goodsList is used, so after
        // loadGoodsList it follows the refetched list.
        val categoryWich = if (categoryAlias.isNullOrEmpty()) goodsList?.meta?.category else selectedCategory
        // Keeps the initial list's category unless a category was specified or search-all was
        // clicked, and on non-zoo builds always keeps it when that category's alias is "zoozavr".
        val zooCategory = initialGoodsList?.meta?.category.takeIf {
            (!productFilterSession.productFilterData.isSpecifyCategory && !productFilterSession.productFilterData.isSearchAllClicked)
                    || (!buildConfigProvider.isZooBuild && initialGoodsList?.meta?.category?.alias == "zoozavr")
        }
        // The zooCategory argument repeats the condition above, so it matches the value given to
        // the footer.
        return filterCategoryMapper
            .buildComposeState(
                isPromoFields = isPromoFields,
                category = category,
                categoryWich = categoryWich,
                onCategoryClick = this::categoryClick,
                categoryFooter = CategoryFooter(this, category, categoryWich, zooCategory, isPromoFields),
                isIgnorePresent = false,
                zooCategory = initialGoodsList?.meta?.category.takeIf {
                    (!productFilterSession.productFilterData.isSpecifyCategory && !productFilterSession.productFilterData.isSearchAllClicked)
                            || (!buildConfigProvider.isZooBuild && initialGoodsList?.meta?.category?.alias == "zoozavr")
                }
            )
    }

    private suspend fun loadFilterBlocks() {
        // Filters must be loaded before filterCopy is read below.
        productFilterSession.loadFilters()
        // Computed on defaultDispatcher; a null result becomes an empty list.
        val category = withContext(defaultDispatcher) {
            productCategoryInteractor.getCategory(productFilterSession.filterCopy, emptySet(), null)
        }.orEmpty()
        // One provider is shared by the success and failure states.
        val loadFilterResult = FiltersStateProvider(this, category)
        // A null result from buildFilterBlocks still counts as success and is passed on. On an
        // exception both onFailure handlers run in order: the error is reported first, then the
        // failure state is set.
        runCatching {
            buildFilterBlocks()
        }.onFailure { error ->
            generalExceptionHandlerDelegate.reportError(
                throwable = error,
                caller = CallerFinder.findCaller(),
                isFatalException = false,
                isReportToCrashlytics = true,
            )
        }.onSuccess { result ->
            updateState(FiltersStateBuilder(loadFilterResult, category, result))
        }.onFailure {
            updateState(MultiActionFunction(loadFilterResult, 1))
        }
    }

    fun showCategoriesBottomSheet(
        category: List<Category>,
        currentCategory: Category?,
        categoryWich: Category?,
        isIgnorePresent: Boolean,
    ) {
        // Builds the sheet's category list with isIgnorePresent forced to true and no footer; the
        // caller's isIgnorePresent becomes isPromoFields and is passed to the click listener, and
        // categoryWich doubles as zooCategory.
        val categoryFilter = filterCategoryMapper.buildComposeState(
            isIgnorePresent = true,
            category = category,
            categoryWich = currentCategory,
            onCategoryClick = CategoriesBottomSheetListener(this, categoryWich, isIgnorePresent),
            categoryFooter = null,
            isPromoFields = isIgnorePresent,
            zooCategory = categoryWich,
        ).b

        // Back navigation from the sheet refers to currentCategory.
        val bottomSheet = FiltersBottomSheetAction(
            targetSheet = BottomSheetData.CategoryData2(
                title = resManager.getString(R.string.categories_clarification_bottom_sheet),
                navigationReference = BackNavigationReference(currentCategory, this),
                categoryFilter
            )
        )
        // The sheet appears through state; dismissal goes through the handler wired in the initial
        // events.
        this.updateState(bottomSheet)
    }

    fun loadGoodsList() {
        // Errors from the fetch are caught and reported, and then neither goodsList nor the blocks
        // change.
        val loadBlock: suspend () -> Unit = {
            runCatching {
                // Reloads the session so that filterCopy reflects current selections before the
                // request.
                productFilterSession.loadFilters()
                val personalParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                // With the flag off this joins to
                // "meta.filter.info,meta.filters.top_categories,meta.filters.subcategories"; with
                // it on, ",meta.filters.delivery_speed" is appended.
                val expandedFields = listOfNotNull(
                    "meta.filter.info",
                    "meta.filters.top_categories",
                    "meta.filters.subcategories",
                    "meta.filters.delivery_speed".takeIf { thirdStageFlag.value }
                ).joinToString(",")
                // Requests only the first page, 20 items from offset 0, for the current region,
                // with the session's search or an empty string.
                getGoodsListUseCase.applyExperimentFilters(
                    iso = regionsRepository.getCurrentRegion().iso,
                    count = 20,
                    offset = 0,
                    filter = productFilterSession.filterCopy,
                    searchLine = productFilterSession.productFilterData.search.orEmpty(),
                    expandFields = expandedFields,
                    usePersonalPrice = personalParams.isShowPersonalPrice,
                    forceSegment = personalParams.userSegment,
                    requiredAddressData = if (thirdStageFlag.value) dmPreferences.requiredAddressData else null,
                )
            }.onFailure { error ->
                generalExceptionHandlerDelegate.reportError(
                    throwable = error,
                    caller = CallerFinder.findCaller(),
                    isFatalException = false,
                    isReportToCrashlytics = true,
                )
            }.onSuccess { result ->
                this@FiltersViewModel.goodsList = result
                // The list must be stored first, because loadFilterBlocks reads goodsList for the
                // category fallback.
                loadFilterBlocks()
            }
        }
        // The launch is delegated to LoadGoodsListLauncher together with this view model.
        viewModelScope.launch(block = LoadGoodsListLauncher(loadBlock, this, null))
    }
}
