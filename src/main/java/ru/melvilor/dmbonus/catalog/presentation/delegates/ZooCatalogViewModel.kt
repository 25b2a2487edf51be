/*
 * Drives the pet-store catalog screen: it syncs pet profiles, derives category filters and a
 * no-pets flag from them, then loads popular brands and promo-code categories into state fields.
 * Loading runs in coroutines on the delegate scope, and each loader cancels its previous job
 * before starting a new one. Every state change is followed by a parentListener notification.
 * onProcessLoad reacts to the parent's load state: it toggles the loader, runs a one-time
 * onboarding tooltip tracked in preferences and retriggers loading. The static onCategoryClick
 * routes a tile click to a deeplink, the promo-code screen or a filtered catalog, and remembers
 * the category across the next reload.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.core.content.edit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.domain.brands.BrandsInteractor
import ru.melvilor.dmbonus.catalog.model.RootCatalogTileModel
import ru.melvilor.dmbonus.catalog.model.zoo.CatalogZoo21AliasState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooBrandsState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooListState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.catalog.presentation.mapper.tile.TileCatalogMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.ZooLazyState
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.ZooResourceCache
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.ZooTileListMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.ZooTileRowState
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.TileNumberComparator
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetsState
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ZooCatalogViewModel(
    generalExceptionHandlerDelegate: ErrorReporter,
    syncRemoteLocalPetProfileUseCase: SyncPetProfileUseCase,
    dmPreferences: AppPreferences,
    resManager: ResourceProvider,
    navCatalog: CatalogNavigator,
    navPromocodes: PromocodeNavigator,
    deepLink: GoodsDeeplinks,
    popularBrandsUseCase: BrandsInteractor,
    brandsMapper: ZooResourceCache,
    sectionMapper: ZooLazyState,
    catalogRepository: CatalogPromoCodesSource,
    catalogZoo21TileRowMapper: ZooTileListMapper,
    catalogZoo21DmRootCatalogMapper: ZooTileRowState,
    tileMapper: TileCatalogMapper
) : BaseDelegate(), ScrollKeeper.Provider, BoardingTooltipOverlayPopup.Provider {

    /**
     * Hands out scroll keepers by id for scrollKeeperFor, so each list keeps its own scroll
     * position.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    private val exceptionHandler = generalExceptionHandlerDelegate
    private val syncPetProfileUseCase = syncRemoteLocalPetProfileUseCase

    /**
     * Set only by updateAnonymousPetsFlag; loadPetProfiles, loadPetTypes and onProcessLoad branch
     * on it.
     */
    internal var hasNoPets: Boolean = false

    internal val preferences = dmPreferences

    internal val resourceManager: ResourceProvider = resManager
    internal val catalogNavigator = navCatalog
    private val promocodesNavigator = navPromocodes
    private val deepLinkNavigator = deepLink

    private val popularBrandsUseCaseField = popularBrandsUseCase
    private val brandsMapper = brandsMapper
    internal val sectionMapper = sectionMapper
    private val catalogRepository = catalogRepository
    private val catalogZoo21TileRowMapper = catalogZoo21TileRowMapper
    private val catalogZoo21RootMapper = catalogZoo21DmRootCatalogMapper
    private val tileMapper = tileMapper

    /**
     * Starts with an empty alias and title; loadPetProfiles resets it to that value unless
     * wasNavigated is set.
     */
    internal var currentCategory: CatalogZoo21AliasState = CatalogZoo21AliasState("", "")

    // Keeps the selected category over the next reload after navigating away
    internal var wasNavigated = false

    fun onPetProfilesLoaded(pets: List<PetConstructorModel>) {
        // Each filter pairs the pet type's alias with its localized tile title; the no-pets flag
        // is then derived from the same pet types.
        petFilters = pets.map { CatalogZoo21AliasState(it.typeModel.code.alias, resourceManager.getString(it.typeModel.code.tileTitle)) }
        updateAnonymousPetsFlag(pets.map { it.typeModel.code })
    }

    suspend fun loadPetProfiles(): Boolean {
        // The selected category survives only one reload after navigation, because wasNavigated is
        // cleared right after it is read.
        currentCategory = if (wasNavigated) currentCategory else CatalogZoo21AliasState("", "")
        wasNavigated = false
        // Filters are cleared before the sync so a failed or partial sync cannot leave filters
        // from an earlier load.
        petFilters = emptyList()
        when(val petState = syncPetProfileUseCase.syncPetProfile()) {
            is PetsState.Updated -> {
                onPetProfilesLoaded(petState.pets)
            }
            is PetsState.Loaded -> {
                onPetProfilesLoaded(petState.pets)
            }
            is PetsState.Suggested -> {
                // Suggested carries pet types directly, so filters and the flag are built from the
                // items without profile models.
                petFilters = petState.items.map { CatalogZoo21AliasState(it.alias, resourceManager.getString(it.tileTitle)) }
                updateAnonymousPetsFlag(petState.items)
            }
        }

        // Placeholder tiles cover every PetType except OTHER. They are built once and reused while
        // hasNoPets holds, and dropped when real pets exist.
        if (hasNoPets) {
            if (petTiles == null)
                petTiles = PetType.entries
                    .filter { it != PetType.OTHER }
                    .sortedWith(TileNumberComparator())
                    .mapTo(ArrayList()) { petType ->
                        val title = catalogZoo21TileRowMapper.resManager.getString(petType.tileTitle)
                        RootCatalogTileModel(
                            title,
                            title,
                            petType.alias,
                            null,
                            ImageValue.Res(petType.tilePhoto),
                            ImageValue.Res(petType.tilePhotoHigh),
                            0
                        )
                    }
        } else {
            petTiles = null
        }

        // Runs after the flag and filters are settled, because loadPetTypes reads hasNoPets and
        // currentCategory.
        loadPetTypes()

        return hasNoPets
    }

    fun loadPopularBrands() {
        // Cancelling the previous request keeps a slower, older response from overwriting the
        // state of a newer one.
        popularBrandsJob?.cancel()
        brandsState = ZooListState.ListLoading
        parentListener?.onSuccess()
        popularBrandsJob =
            delegateScope().launch {
                val result = try {
                    Result.success(
                        catalogRepository.fetchPromoCodes(CatalogPromoCodesSource.CatalogSection.DM, false, pageNumber)
                    )
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so a cancelled job just stops, instead of being
                    // reported and turned into ListError.
                    if (throwable is CancellationException) throw throwable
                    exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
                    Result.failure(throwable)
                }
                result.onSuccess { catalogList ->
                    val categories = tileMapper.map(
                        catalogList.filter { it.categoryAlias != CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias }
                    )
                    brandsState = ZooListState.ListSuccess(categories)
                    parentListener?.onSuccess()
                }
                result.onFailure {
                    brandsState = ZooListState.ListError
                    parentListener?.onSuccess()
                }
            }
    }

    private var petTypesJob: Job? = null
    fun loadPetTypes() {
        petTypesJob?.cancel()
        petTypesState = ZooBrandsState.BrandsLoading
        parentListener?.onSuccess()
        petTypesJob =
            delegateScope().launch {
                val result = try {
                    // Holds the value of the one pet type whose alias matches the current
                    // category, OTHER excluded. It is empty when the category is not a pet type,
                    // for example right after a reset.
                    val categoryAlias = PetType.entries.filter { it != PetType.OTHER }.filter { it.alias == currentCategory.alias }.map {
                        it.value
                    }

                    val types =
                        if ((hasNoPets || currentCategory.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) || categoryAlias.isNotEmpty()) {
                            // The GOODSDM category queries with the DM brand code and every other
                            // case with ZOO, always asking for BRANDS_PAGE_SIZE (100) items.
                            popularBrandsUseCaseField.repository.fetchPopularBrands(BRANDS_PAGE_SIZE, (if (currentCategory.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) AppConfig.BrandCode.DM else AppConfig.BrandCode.ZOO).value, categoryAlias)
                        } else {
                            emptyList()
                        }
                    Result.success(types)
                } catch (throwable: Throwable) {
                    // As in loadPopularBrands, cancellation propagates and only real failures are
                    // reported and mapped to BrandsError.
                    if (throwable is CancellationException) throw throwable
                    exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
                    Result.failure(throwable)
                }
                result.onSuccess { types ->
                    petTypesState = ZooBrandsState.BrandsSuccess(types)
                    parentListener?.onSuccess()
                }
                result.onFailure {
                    petTypesState = ZooBrandsState.BrandsError
                    parentListener?.onSuccess()
                }
            }
    }

    fun updateAnonymousPetsFlag(pets: List<PetType>) {
        // True when the list is empty or holds exactly one OTHER entry, and the
        // open-anonymous-pets preference is unset. For example, [OTHER] with the preference false
        // gives true, while any two entries give false.
        hasNoPets = (
            pets.isEmpty() ||
                (pets.count() == 1 && pets.firstOrNull() == PetType.OTHER)
            ) &&
            !preferences.preferences.getBoolean(CATALOG_ZOO_21_OPEN_ANONYMOUS_PETS, false)
    }

    fun onProcessLoad(processLoad: ZooLoadState) {
        processLoadState = processLoad
        // With no pets only the state is stored: no tooltip, loader change or reload happens.
        if (hasNoPets) {
            return
        }
        if (processLoad is ZooLoadState.LoadSuccess) {
            // The flag and the notification go out at once; the delayed job below clears the flag
            // and the loader a second later.
            needToShowTooltip = true
            parentListener?.onSuccess()
            processLoadJob?.cancel()
            processLoadJob =
                delegateScope().launch {
                    // Waits ON_BOARDING_TOOLTIP_DELAY (1000 ms). A new success or a loading state
                    // cancels the job during the wait, so a stale success cannot hide the loader.
                    delay(ON_BOARDING_TOOLTIP_DELAY)
                    showLoader = false
                    needToShowTooltip = false

                    // The tooltip collector starts only until doOnEndAnimationTooltip has stored
                    // the once flag.
                    if (!preferences.preferences.getBoolean(CATALOG_ZOO_21_ON_BOARDING_TOOLTIP_ONCE, false)) {
                        onboardingJob?.cancel()
                        onboardingJob =
                            delegateScope().launch {
                                // Keeps a collector on showTooltipFlow with an empty body until
                                // onboardingJob is cancelled or replaced.
                                showTooltipFlow.collectLatest { }
                            }
                    }

                    parentListener?.onSuccess()

                    // Popular brands reload only for the GOODSDM category, while pet-type brands
                    // reload on every success.
                    if (currentCategory.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
                        loadPopularBrands()
                    }

                    loadPetTypes()
                }
        } else if (processLoadState is ZooLoadState.LoadLoading) {
            // Loading resets both lists to their loading states and cancels any pending success
            // job, so the delayed steps cannot run on top of a new load.
            showLoader = true
            brandsState = ZooListState.ListLoading
            petTypesState = ZooBrandsState.BrandsLoading
            processLoadJob?.cancel()
            parentListener?.onSuccess()
        } else if (processLoadState is ZooLoadState.LoadError || processLoadState is ZooLoadState.LoadIdle) {
            parentListener?.onSuccess()
        }
    }

    private var processLoadJob: Job? = null

    override var isVisibleFull: Boolean = false

    /**
     * Replays one value with no extra buffer, and DROP_LATEST makes tryEmit never suspend.
     */
    private val _showTooltipFlow = MutableSharedFlow<String?>(1, 0, BufferOverflow.DROP_LATEST)

    override val showTooltipFlow = _showTooltipFlow.asSharedFlow()

    private val _eventFlow = MutableSharedFlow<String?>(1, 0, BufferOverflow.DROP_LATEST)

    val eventFlow = _eventFlow.asSharedFlow()

    override fun doOnDismissTooltip() {
        super.doOnDismissTooltip()
    }

    override fun doOnWrongPositionTooltip() {
        super.doOnWrongPositionTooltip()
    }

    override fun doOnAnchorVisibleFully(isVisible: Boolean) {
        // Only records anchor visibility; nothing in this class reads it back.
        isVisibleFull = isVisible
    }

    override fun doOnStartAnimationTooltip() {
        super.doOnStartAnimationTooltip()
    }

    override fun doOnEndAnimationTooltip() {
        // The tooltip is marked as shown before null is emitted, so the next onProcessLoad success
        // skips the tooltip collector.
        preferences.preferences.edit {
            putBoolean(CATALOG_ZOO_21_ON_BOARDING_TOOLTIP_ONCE, true)
        }
        _showTooltipFlow.tryEmit(null)
    }

    private var onboardingJob: Job? = null
    override val lazyLoader = lazy(CenteredOffsetProvider())

    internal var showLoader: Boolean = false
    private var needToShowTooltip = false
    internal var processLoadState: ZooLoadState = ZooLoadState.LoadLoading
    private var petTypesState: ZooBrandsState = ZooBrandsState.BrandsLoading
    private var brandsState: ZooListState = ZooListState.ListLoading
    private var popularBrandsJob: Job? = null
    internal var petFilters: List<CatalogZoo21AliasState> = emptyList()
    /**
     * Cached placeholder tiles built in loadPetProfiles; null whenever the user has pets.
     */
    private var petTiles: ArrayList<RootCatalogTileModel>? = null
    /**
     * Passed as the page for promo-code category requests.
     */
    private var pageNumber = 0

    /**
     * Cancels all four loader jobs.
     */
    override fun onCleared() {
        super.onCleared()
        petTypesJob?.cancel()
        processLoadJob?.cancel()
        onboardingJob?.cancel()
        popularBrandsJob?.cancel()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    companion object {
        const val BRANDS_PAGE_SIZE = 100
        private const val ON_BOARDING_TOOLTIP_DELAY = 1000L
        private const val CATALOG_ZOO_21_OPEN_ANONYMOUS_PETS = "CATALOG_ZOO_21_OPEN_ANONYMOUS_PETS"
        private const val CATALOG_ZOO_21_ON_BOARDING_TOOLTIP_ONCE = "CATALOG_ZOO_21_ON_BOARDING_TOOLTIP_ONCE"

        @JvmStatic
        fun onCategoryClick(zoo21ViewModel: ZooCatalogViewModel, category: String, url: String?) {
            val state = zoo21ViewModel.processLoadState
            val deeplinkNavigator = zoo21ViewModel.deepLinkNavigator

            if (state is ZooLoadState.LoadLoading) {
                return
            }

            zoo21ViewModel.wasNavigated = true

            if (url != null &&
                deeplinkNavigator.isSupported(
                    url,
                    true
                )
            ) {
                deeplinkNavigator.handleWithAnalytics(url, Analytics.DeeplinkSource.CATALOG)
                return
            }

            when (category) {
                CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias -> {
                    zoo21ViewModel.promocodesNavigator.showCouponWithDefaults()
                }
                CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> {
                    // Takes the digits after "categories-" in the URL as the section id. For
                    // example, a URL ending in categories-123 gives "123", and a null or
                    // non-matching URL gives "0".
                    val section = Regex("categories-(\\d+)").find(url.orEmpty())?.groupValues?.getOrNull(1) ?: "0"
                    zoo21ViewModel.catalogNavigator.openCatalog(
                        filter = GoodsFilter(
                            categoryId = section,
                            actions = true,
                            fromActions = true
                        ),
                        title = zoo21ViewModel.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.actions),
                        viewFrom = Analytics.GoodsViewFrom.ACTION(),
                        productViewFrom = Analytics.ProductViewFrom.Actions(),
                        isZoo = zoo21ViewModel.currentCategory.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias,
                        filterAlias = category
                    )
                }
                CatalogItemView.CategoryInfo.GROOMING_SALONS.categoryAlias -> {
                    // Uses a fixed grooming page URL when the tile has no URL of its own.
                    deeplinkNavigator.handleWithAnalytics(url ?: "https://petstore.example/grooming/", Analytics.DeeplinkSource.GROOMING_SALONS)
                }
                else -> {
                    // Any other alias opens the catalog with the alias as both category and
                    // category URL.
                    zoo21ViewModel.catalogNavigator.openCatalog(
                        filter = GoodsFilter(
                            category = category,
                            categoryUrl = category
                        ),
                        viewFrom = Analytics.GoodsViewFrom.CATALOG(),
                        isZoo = zoo21ViewModel.currentCategory.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias,
                        filterAlias = category
                    )
                }
            }
        }
    }
}
