package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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
    internal var header: PetsHolidayItem.State? = null
    internal var hasError: Boolean = false

    companion object {
        /**
         * 100dp is converted to pixels once, when the companion object loads. Loading and error
         * items use it as their height.
         */
        val DEFAULT_ITEM_SIZE = DimensionUtils.dpToPx(100.dp)
    }

    /**
     * Null when the saved state has no "PET_BIRTHDAY" entry.
     */
    internal val args: PetBirthdayArgs? = stateHandle["PET_BIRTHDAY"]

    internal val itemsMutable: MutableStateFlow<List<Any>> = MutableStateFlow(value = emptyList())
    val items: StateFlow<List<*>> = itemsMutable.asStateFlow()

    internal val requestStateMutable: MutableStateFlow<RequestState> = MutableStateFlow(value = RequestState.Idle)
    val requestState: StateFlow<RequestState> = requestStateMutable.asStateFlow()

    private val appBarMutable: MutableStateFlow<AppBarItem.State?> = MutableStateFlow(value = null)
    val appBar: StateFlow<AppBarItem.State?> = appBarMutable.asStateFlow()

    internal val errorMessageMutable: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(value = null)
    val errorMessage: StateFlow<ButtonItem.State?> = errorMessageMutable.asStateFlow()

    internal val stageMutable: MutableStateFlow<PetBirthdayStatus> = MutableStateFlow(value = PetBirthdayStatus.NONE)
    val stage: StateFlow<PetBirthdayStatus> = stageMutable.asStateFlow()

    internal val holidayModels = ArrayList<PetBirthdayGoodsFilterModel>()
    internal var petProfiles: List<PetCompactModel> = emptyList()

    private val emptyItem: EmptyItem.State = EmptyItem.State(
        id = "holiday_empty_item_id",
        height = ViewDimension.Dp(16).value,
    )

    private val loadingItem: RequestState.Progress = RequestState.Progress(
        id = "holiday_loading_products",
        height = DEFAULT_ITEM_SIZE
    )

    private val errorItem: RequestState.Error = RequestState.Error(
        id = "holiday_error_products",
        height = DEFAULT_ITEM_SIZE,
        onReloadAction = ::fetchData
    )

    init {
        goodsDelegate.attachProvider(provider = this)

        appBarMutable.value = AppBarItem.State.Icons(
            leftButton = AppBarItem.ButtonIconConfig(
                id = R.drawable.ic_24_arrow_long_left,
                onClick = ::onBackPressed
            )
        )

        fetchData()

        // Each delegate update rebuilds the list from the loaded sections, so product cards pick
        // up cart and favourite changes without a new request.
        goodsDelegate.setUpdateListener { updateState(models = holidayModels) }
    }

    internal fun updateState(
        isLoading: Boolean = false,
        models: List<PetBirthdayGoodsFilterModel> = emptyList()
    ) {
        val result = mutableListOf<Any>()

        header?.let { nonNullHeader ->
            result.add(nonNullHeader)
        }

        when {
            // Loading wins over the error and data branches, so a reload always shows the progress
            // item first.
            isLoading -> {
                result.add(loadingItem)
            }
            hasError -> {
                // The retry item appears only while no section has been loaded yet.
                if (holidayModels.isEmpty()) {
                    result.add(errorItem)
                }
            }
            models.isNotEmpty() -> {
                // A 16dp spacer goes before and after the sections.
                result.add(emptyItem)

                result.addAll(
                    elements = models.map { model ->
                        holidayMapper.map(
                            holidayModel = model,
                            goodsList = model.goodsList,
                            goodsDelegate = goodsDelegate,
                            scrollKeeper = scrollKeeperFor("pets_holiday_scroll_keeper${model.alias}"),
                            onClickAction = ::gotoGoodsCatalog
                        )
                    }
                )

                result.add(emptyItem)
            }
        }

        itemsMutable.update { result }
        // Progress and errors are drawn as list items, so the screen-level request state is reset
        // to Idle on every rebuild.
        requestStateMutable.update { RequestState.Idle }
    }

    private fun onBackPressed() {
        nav.pop()
    }

    private fun gotoGoodsCatalog(filter: GoodsFilter) {
        NavigateToGoodsRef(this).invoke(filter)
    }

    fun fetchData() {
        viewModelScope.launch {
            // Cleared before loading so a successful retry does not fall back into the error
            // branch.
            hasError = false
            updateState(isLoading = true)

            runCatching {
                compactPetProfilesUseCase.getCompactListPetProfiles()
            }.onSuccess { profiles ->
                petProfiles = profiles
                // Only the first profile's categories are requested. With no profiles the list
                // holds at most the header, and no error is shown.
                val petId = profiles.firstOrNull()?.id
                if (petId != null) {
                    loadCategories(petId)
                } else {
                    updateState()
                }
            }.onFailure {
                hasError = true
                updateState()
            }
        }
    }

    internal suspend fun loadCategories(petId: String) {
        // Errors are reported to the user and turned into a failed result
        val result = try {
            Result.success(categoriesUseCase.getCategories(petId))
        } catch (errorException: Throwable) {
            // The error is shown to the user but not sent to Crashlytics.
            generalExceptionHandlerDelegate.reportError(
                throwable = errorException,
                caller = CallerFinder.findCaller(),
                sendToCrashlytics = false,
                showToUser = true
            )
            Result.failure(errorException)
        }

        result.onSuccess { items ->
            hasError = false

            // New sections are appended to the existing ones, and the update listener redraws from
            // this same list.
            holidayModels.addAll(
                items.map { item ->
                    PetBirthdayGoodsFilterModel(
                        alias = AliasPetProfileModel(
                            priority = item.order,
                            type = item.alias,
                            title = item.title
                        ),
                        goodsList = item.goodList,
                        filter = GoodsFilter(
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

    override fun onFavoritesChanged() {}

    override fun onCartChanged() {}

    override fun onAuthStateChanged() {}

    /**
     * -1 reports that no position is known for the product.
     */
    override fun getGoodsPosition(goodsId: ProductUniqueId): Int = -1

    override fun getSearchQuery(): String = ""

    override fun onGoodsUpdated() {}

    override fun isSearchScreen(): Boolean = false

    override fun onDeliveryChanged() {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun onShowAuth() {}

    override fun onBasketCleared() {}

    override suspend fun loadMore(): Any? = null

    override fun isBasketScreen(): Boolean = false

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun onGoodsRemoved(productId: ProductUniqueId) {}

    override fun isFavoritesScreen(): Boolean = false

    override fun isRecommendationScreen(): Boolean = false

    override fun onRefresh() {}

    /**
     * Delegate subscriptions are cleared and the provider detached before the base class clears
     * the scope.
     */
    override fun onCleared() {
        goodsDelegate.clearSubscriptions()
        goodsDelegate.detachProvider()
        super.onCleared()
    }
}
