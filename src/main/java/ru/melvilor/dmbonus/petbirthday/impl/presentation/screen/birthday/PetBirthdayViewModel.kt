/*
 * Runs a pet birthday screen that loads the user's compact pet profiles, then the gift categories
 * for the first pet's type, and shows them as a recycler item list. The init block attaches the
 * view model to the product delegate, builds a back-arrow app bar and starts fetchData, which goes
 * on to loadCategories. Every rebuild goes through updateState, which reads the shared mutable
 * fields header, hasError and holidayModels. The result is published to the items flow, and
 * requestState is reset to Idle. Most ProductDelegateView callbacks at the end are empty or return
 * fixed defaults.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus
import ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper.PetBirthdayMapper
import ru.melvilor.dmbonus.petbirthday.impl.presentation.model.PetBirthdayGoodsFilterModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.alias.AliasPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.auth.AuthLoginUseCase
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.categories.GetCategoriesUseCase
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav

/**
 * Receives two SavedStateHandle instances: stateHandle supplies the navigation args, while
 * savedStateHandle goes to the base class; scroll positions come from the delegated ScrollKeeper
 * provider.
 */
internal class PetBirthdayViewModel(
    internal val compactPetProfilesUseCase: AuthLoginUseCase,
    internal val holidayMapper: PetBirthdayMapper,
    private val goodsDelegate: ProductDelegateImpl,
    private val categoriesUseCase: GetCategoriesUseCase,
    internal val nav: AppNavigator,
    private val petListNav: PetListNav,
    internal val catalogNav: CatalogNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ProductDelegateView, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {
    /**
     * When non-null, updateState always places it as the first item, ahead of loading, error or
     * content rows.
     */
    internal var header: PetsHolidayItem.State? = null
    /**
     * Set when loading profiles or categories fails, and cleared when fetchData starts or
     * categories load successfully.
     */
    internal var hasError: Boolean = false

    companion object {
        /**
         * 100dp converted to pixels once, used as the height of both the loading and error
         * placeholder rows.
         */
        val DEFAULT_ITEM_SIZE = DimensionUtils.dpToPx(100.dp)
    }

    /**
     * Null when the handle holds nothing under the "PET_BIRTHDAY" key.
     */
    internal val args: PetBirthdayArgs? = stateHandle["PET_BIRTHDAY"]

    internal val itemsMutable: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(value = emptyList())
    val items: StateFlow<List<RecyclerItem>> = itemsMutable.asStateFlow()

    internal val requestStateMutable: MutableStateFlow<RequestState> = MutableStateFlow(value = RequestState.Idle)
    val requestState: StateFlow<RequestState> = requestStateMutable.asStateFlow()

    private val appBarMutable: MutableStateFlow<AppBarItem.State?> = MutableStateFlow(value = null)
    val appBar: StateFlow<AppBarItem.State?> = appBarMutable.asStateFlow()

    internal val errorMessageMutable: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(value = null)
    val errorMessage: StateFlow<ButtonItem.State?> = errorMessageMutable.asStateFlow()

    internal val stageMutable: MutableStateFlow<PetBirthdayStatus> = MutableStateFlow(value = PetBirthdayStatus.NONE)
    val stage: StateFlow<PetBirthdayStatus> = stageMutable.asStateFlow()

    /**
     * Filled by loadCategories; the product delegate's update listener renders from this list
     * again whenever it fires.
     */
    internal val holidayModels = ArrayList<PetBirthdayGoodsFilterModel>()
    internal var petProfiles: List<PetCompactModel> = emptyList()

    private val emptyItem: EmptyItem.State = EmptyItem.State(
        id = "holiday_empty_item_id",
        heightDp = ViewDimension.Dp(16).value,
    )

    private val loadingItem: RequestState.Progress = RequestState.Progress(
        id = "holiday_loading_products",
        height = DEFAULT_ITEM_SIZE
    )

    /**
     * Its retry action is fetchData, so a reload reruns the whole chain from pet profiles onward.
     */
    private val errorItem: RequestState.Error = RequestState.Error(
        id = "holiday_error_products",
        height = DEFAULT_ITEM_SIZE,
        reloadClicked = ::fetchData
    )

    init {
        // Attached before any loading starts, so the delegate already has this view model as its
        // provider when product rows are mapped.
        goodsDelegate.attachProvider(provider = this)

        appBarMutable.value = AppBarItem.State.Icons(
            leftButton = AppBarItem.ButtonIconConfig(
                leadingIcon = R.drawable.ic_24_arrow_long_left,
                onClick = ::onBackPressed
            )
        )

        fetchData()

        // Passes holidayModels explicitly because updateState's models default is an empty list.
        goodsDelegate.setUpdateListener { updateState(models = holidayModels) }
    }

    /**
     * Rebuilds the whole list from scratch on every call; the branches are checked in order, so
     * loading beats error and error beats content. With isLoading the list is [header, loading].
     * With hasError and no holiday models it is [header, error], but with hasError and existing
     * models it is only [header]. With two models it is [header, spacer, row, row, spacer]. With
     * no models and no error it is only the header.
     */
    internal fun updateState(
        isLoading: Boolean = false,
        models: List<PetBirthdayGoodsFilterModel> = emptyList()
    ) {
        val result = mutableListOf<RecyclerItem>()

        header?.let { nonNullHeader ->
            result.add(nonNullHeader)
        }

        when {
            isLoading -> {
                result.add(loadingItem)
            }
            hasError -> {
                if (holidayModels.isEmpty()) {
                    result.add(errorItem)
                }
            }
            // Each row gets a scroll keeper keyed by the string form of its alias model, so
            // distinct categories keep separate horizontal scroll positions.
            models.isNotEmpty() -> {
                result.add(emptyItem)

                result.addAll(
                    elements = models.map { model ->
                        holidayMapper.map(
                            holidayModel = model,
                            goodsList = model.goodsList,
                            goodsDelegate = goodsDelegate,
                            scrollKeeper = scrollKeeperFor("pets_holiday_scroll_keeper${model.aliasModel}"),
                            onClickAction = ::gotoGoodsCatalog
                        )
                    }
                )

                result.add(emptyItem)
            }
        }

        itemsMutable.update { result }
        // Reset to Idle on every rebuild; loading is shown only through the loadingItem row.
        requestStateMutable.update { RequestState.Idle }
    }

    private fun onBackPressed() {
        nav.pop()
    }

    /**
     * Passed to the mapper as each row's click action, receiving that row's GoodsFilter.
     */
    private fun gotoGoodsCatalog(filter: GoodsFilter) {
        NavigateToGoodsRef(this).invoke(filter)
    }

    /**
     * Clears the error flag and shows the loading row before any request starts, so a retry from
     * errorItem replaces the error row with progress.
     */
    fun fetchData() {
        viewModelScope.launch {
            hasError = false
            updateState(isLoading = true)

            runCatching {
                compactPetProfilesUseCase.getCompactListPetProfiles()
            }.onSuccess { profiles ->
                petProfiles = profiles
                // Only the first profile's pet type code is used; with no profiles or a null code,
                // updateState() leaves just the header.
                val petId = profiles.firstOrNull()?.petTypeCode
                if (petId != null) {
                    loadCategories(petId)
                } else {
                    updateState()
                }
            }.onFailure {
                // runCatching also catches coroutine cancellation, so it is rethrown here instead
                // of being shown as a load error.
                if (it is CancellationException) throw it
                hasError = true
                updateState()
            }
        }
    }

    /**
     * Called only from fetchData's coroutine after profiles load; the categories for petId are
     * fetched once per call.
     */
    internal suspend fun loadCategories(petId: String) {
        // Errors are reported to the user and turned into a failed result
        val result = try {
            Result.success(categoriesUseCase.getCategories(petId))
        } catch (e: CancellationException) {
            // Rethrown so a cancelled scope stops here instead of being reported to the user.
            throw e
        } catch (errorException: Throwable) {
            generalExceptionHandlerDelegate.reportError(
                errorException,
                CallerFinder.findCaller(),
                true, // showToUser
                false // sendToCrashlytics
            )
            Result.failure(errorException)
        }

        result.onSuccess { items ->
            hasError = false

            // Each category becomes one model whose alias fills both the filter's first argument
            // and its petType. The results are appended to, not swapped into, the shared list.
            holidayModels.addAll(
                items.map { item ->
                    PetBirthdayGoodsFilterModel(
                        aliasModel = AliasPetProfileModel(
                            order = item.order,
                            alias = item.alias,
                            title = item.title
                        ),
                        goodsList = item.goodList,
                        goodsFilter = GoodsFilter(
                            item.alias,
                            petType = item.alias
                        )
                    )
                }
            )

            updateState(models = holidayModels)
        }.onFailure {
            hasError = true

            updateState()
        }
    }

    /**
     * The callbacks below satisfy the product delegate's view contract for this screen; most do
     * nothing or return a fixed default.
     */
    fun onFavoritesChanged() {}

    fun onCartChanged() {}

    fun onAuthStateChanged() {}

    /**
     * Returns -1 for every id.
     */
    fun getGoodsPosition(goodsId: ProductUniqueId): Int = -1

    fun getSearchQuery(): String = ""

    fun onGoodsUpdated() {}

    fun isSearchScreen(): Boolean = false

    fun onDeliveryChanged() {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    fun onShowAuth() {}

    fun onBasketCleared() {}

    suspend fun loadMore(): Any? = null

    fun isBasketScreen(): Boolean = false

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    fun onGoodsRemoved(productId: ProductUniqueId) {}

    fun isFavoritesScreen(): Boolean = false

    fun isRecommendationScreen(): Boolean = false

    fun onRefresh() {}

    override fun isLoading(): Boolean = false

    override suspend fun loadState(): Any? = null

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun hideDialog() {}

    override fun isFavourite(): Boolean = false

    override fun onRefresh2() {}

    override fun updateCartView() {}

    override fun showSpinner() {}

    override fun showError() {}

    override fun showAddedToCart() {}

    override fun isInCart(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun getProductName(): String? = null

    /**
     * Returns -1 for every id, like getGoodsPosition.
     */
    override fun getProductCount(id: ProductUniqueId): Int = -1

    override fun onProductSelected(id: ProductUniqueId) {}

    /**
     * Stops and clears the product delegate before the base class clears its own state, so
     * delegate work ends with the screen.
     */
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        super.onCleared()
    }
}
