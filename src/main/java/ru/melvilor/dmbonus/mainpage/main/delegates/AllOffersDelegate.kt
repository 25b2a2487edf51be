/*
 * Loads the all-offers block of the main page and turns it into recycler item states. It first
 * fetches offer categories, then offers for today's date. It keeps the successful results, and it
 * publishes the built items through a single state flow that callers receive from the load
 * methods. buildItems produces a category carousel block followed by a two-column offers grid with
 * an optional show-more button. Category and show-more clicks change the shared
 * selectedCategoryAlias and visibleCount, then rebuild from the cached data without a new request.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import android.text.format.DateUtils
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersFilterUseCase
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.BannerMapper2
import ru.melvilor.dmbonus.mainpage.mapper.OffersCategoryMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.offers.OffersCategoryData
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.model.offers.OffersFilter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.time.DateUtils2
import kotlinx.coroutines.flow.last
import java.util.Date
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Works as a block loader and as a scroll keeper provider for the containers it builds. Offer
 * clicks are forwarded to the injected banner click handler.
 */
class AllOffersDelegate(
    val offersInteractor: OffersListUseCase,
    val offersCategoriesInteractor: OffersFilterUseCase,
    private val offersMapper: BannerMapper2,
    private val offersCategoriesMapper: OffersCategoryMapper,
    val promoAnalytics: PromoReporter,
    private val mainPageCommonNavAndAnalyticsDelegate: MainPageBannerClickHandler,
    private val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.AllOffers>, ScrollKeeper.Provider {

    /**
     * Supplies the scroll keepers returned by scrollKeeperFor. buildItems passes this delegate
     * into each CarouselBlockResult, and both containers take their keepers from there.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    private var screenAlias: String? = null
    var allOffers: BlocksData.BlockData.AllOffers? = null

    /**
     * Set only when a category request succeeds, and kept through later failed loads. publishState
     * needs it to be non-null.
     */
    private var categories: List<OffersCategoryData>? = null
    var offersWithMeta: OffersDataWithMeta? = null
    /**
     * Holds the current load so that a new startLoading can cancel it before launching another.
     */
    private var loadJob: Job? = null

    init {
        setDeepLink(MainPageDelegateType.ALL_OFFERS.uuid)
    }

    /**
     * The same instance is returned by every load call, so collectors keep observing it across
     * reloads and local rebuilds.
     */
    val stateFlow = MutableStateFlow(MainPageResult.EMPTY)
    private var screens: MainPageScreens = MainPageScreens.MAIN_PAGE
    /**
     * An empty alias means no category filter: the offers filter lets every offer through, and the
     * all-offers carousel item is built with an empty alias.
     */
    private var selectedCategoryAlias: String = ""

    /**
     * Page size of the offers grid. It grows by 24 on each show-more click and resets to 24 when
     * the category changes.
     */
    var visibleCount: Int = 24

    private val dateFormatLazy: Lazy<SimpleDateFormat> = lazy(DateTimeFormatProvider())

    override suspend fun loadBlockForScreen(
        data: BlocksData.BlockData.AllOffers,
        screens: MainPageScreens,
        screenAlias: String?
    ): MutableStateFlow<MainPageResult> = startLoading(data, screens, screenAlias)

    /**
     * Reuses the screen and alias stored by the last loadBlockForScreen call; before any such call
     * these are MAIN_PAGE and null.
     */
    override suspend fun loadBlock(data: BlocksData.BlockData.AllOffers): MutableStateFlow<MainPageResult> =
        startLoading(data, screens, screenAlias)

    /**
     * Stores the block data and screen context before launching, because buildItems and
     * reloadClick read these fields.
     */
    private fun startLoading(
        data: BlocksData.BlockData.AllOffers,
        screens: MainPageScreens,
        screenAlias: String?
    ): MutableStateFlow<MainPageResult> {
        this.screenAlias = screenAlias
        this.allOffers = data
        this.screens = screens
        // Cancelling first keeps an older, slower load from overwriting the state of a newer one.
        loadJob?.cancel()
        loadJob = delegateScope.launch { loadAllOffers(data) }
        return stateFlow
    }

    fun createFilter(): OffersFilter {
        // Both bounds are the same formatted current day, so the filter covers a one-day window
        // ending today.
        val today = dateFormatLazy.value.format(System.currentTimeMillis())
        return OffersFilter(
            site = "zoozavr",
            isActive = true,
            from = today,
            to = today
        )
    }

    /**
     * Builds the categories block and the offers block from two independent results. Each result
     * maps its Success, Loading and Error cases to content items, shimmers or a single error item
     * with a reload action.
     */
    fun buildItems(
        data: BlocksData.BlockData.AllOffers,
        categories: Result2<List<OffersCategoryData>>,
        offers: Result2<OffersDataWithMeta>
    ): List<RecyclerItem> {
        val categoriesArgs = BlockResult.CarouselBlockResult(
            categories,
            data,
            screens,
            uuid,
            this,
            ::reloadClick
        )
        // Reads the mutable fields into locals once, so the whole build uses one consistent
        // selection and page size.
        val categoriesSelectedAlias = selectedCategoryAlias
        val categoryClickListener = ::onOfferCategoryClick
        val categoriesScreenAlias = screenAlias
        val commonMapper = offersCategoriesMapper.mainPageCommonStatesMapper
        // Uses the item width as the height, so the category shimmers and error row are sized from
        // the same value.
        val categoryItemHeight = OffersCategoryMapper.ItemWidth
        val categoriesBlockData = categoriesArgs.blockData as BlocksData.BlockData.AllOffers
        val categoriesParentAlias = categoriesArgs.ownerId
        // Built from the owner alias and the block id, so the id stays the same across rebuilds of
        // the same block.
        val categoriesContainerId =
            "${categoriesParentAlias}_all_discount_offers_categories_container_${categoriesBlockData.id}"
        val categoryItems: List<RecyclerItem> = when (val result = categoriesArgs.result) {
            is Result2.Success -> {
                val categoryList = result.data as List<OffersCategoryData>
                // A single category makes the selector pointless
                if (categoryList.size < 2) {
                    emptyList()
                } else {
                    val screen = categoriesArgs.screens
                    // Creates the all-offers entry at position 0 with an empty alias. Selecting it
                    // clears the filter, and real categories are shifted to positions starting at
                    // 1.
                    val allOffersItem = OffersCategoryMapper.createAllOffersState(
                        categoriesParentAlias,
                        screen,
                        categoriesBlockData,
                        0,
                        categoriesSelectedAlias,
                        "",
                        ImageValue.Res(R.drawable.ic_zoozavr_menu_promos),
                        offersCategoriesMapper.resManager.getString(ZooR.string.main_page_all_offers_title),
                        categoryClickListener
                    )
                    listOf(allOffersItem) + categoryList.mapIndexed { index, category ->
                        OffersCategoryMapper.createAllOffersState(
                            categoriesParentAlias,
                            screen,
                            categoriesBlockData,
                            index + 1,
                            categoriesSelectedAlias,
                            category.categoryAlias,
                            ImageValue.Url(category.image),
                            category.title,
                            categoryClickListener
                        )
                    }
                }
            }

            is Result2.Loading -> List(4) { index ->
                ShimmerItem.State(
                    "${categoriesParentAlias}_all_discount_offers_categories_shimmer_$index",
                    DimensionUtils.dpToPx(OffersCategoryMapper.ItemWidth),
                    DimensionUtils.dpToPx(categoryItemHeight),
                    R.drawable.background_rounded_corner_surface_secondary_8
                )
            }

            is Result2.Error -> listOf(
                RequestState.Error(
                    height = DimensionUtils.dpToPx(categoryItemHeight),
                    reloadClicked = categoriesArgs.onReloadCarousel
                )
            )
        }

        // With no items, for example a single category, the block still shows its header and
        // background but gets an empty container and EmptyContent paddings.
        val categoriesContainer = if (categoryItems.isNotEmpty()) {
            RecyclerContainerItem.State(
                categoriesContainerId,
                categoriesArgs.scrollKeeperProvider.scrollKeeperFor(categoriesContainerId),
                false,
                recyclerState = categoryItems,
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)),
                sharedViewPoolKey = categoriesScreenAlias
            )
        } else null
        val categoriesHeader = commonMapper.createHeaderState(categoriesBlockData.title)
        val categoriesBackground = commonMapper.createBackgroundState(
            color = categoriesBlockData.background,
            defaultColor = ColorValue.Color(0)
        )
        // Always present in the result, even when the offers block is dropped.
        val categoriesBlock = listOf(
            StandardBlockItem.State(
                categoriesContainerId,
                categoriesContainer ?: RecyclerContainerItem.State.emptyState(),
                categoriesBackground,
                if (categoriesContainer == null) StandardBlockPaddingsState.EmptyContent
                else StandardBlockPaddingsState.Default,
                categoriesHeader
            )
        )

        val offersArgs = BlockResult.CarouselBlockResult(
            offers,
            data,
            screens,
            uuid,
            this,
            ::reloadClick
        )
        // Captured once so that hasShowMore and the take call below compare against the same page
        // size.
        val offersSelectedAlias = selectedCategoryAlias
        val count = visibleCount
        val offerClickListener = ::onOfferClick
        val showMoreClickListener = ::onShowMoreClick
        val offersScreenAlias = screenAlias
        val spacingValue = BannerMapper2.SPACING_MEDIUM
        val resManager = offersMapper.resManager
        val offersBlockData = offersArgs.blockData as BlocksData.BlockData.AllOffers
        val offersParentAlias = offersArgs.ownerId
        val offersContainerId = "${offersParentAlias}_all_discount_offers_container_${offersBlockData.id}"
        val offersResult = offersArgs.result
        var hasShowMore = false
        // hasShowMore stays false unless this is a Success, so loading and error states never show
        // the button.
        val offerItems: List<RecyclerItem> = when (offersResult) {
            is Result2.Success -> {
                val offersData = offersResult.data as OffersDataWithMeta
                // Keeps an offer when the filter is cleared or when its category aliases contain
                // the selected alias.
                val filteredOffers = offersData.offersData.filter {
                    offersSelectedAlias.isEmpty() || it.categoryAliases.contains(offersSelectedAlias)
                }

                // Compares the size of the category-filtered list with the page size. Example:
                // 30 matching offers and visibleCount 24 show the button; after one click, 48
                // hides it.
                hasShowMore = filteredOffers.size > count
                // Positions passed to analytics are indexes within the filtered, truncated list,
                // not within the full offer list.
                filteredOffers.take(count).mapIndexed { index, offer ->
                    val to = offer.to
                    val timeLeft = to - System.currentTimeMillis()
                    // The clock drawable is only loaded by the two branches that call icon.value.
                    val icon = lazy { resManager.getDrawable(ZooR.drawable.ic_24_clock) }
                    // Branches are checked in order, ended, ends today, under five days,
                    // otherwise. An offer ending later today therefore never reaches the day
                    // count.
                    val labelData = when {
                        timeLeft <= 0L -> BannerMapper2.LabelData(
                            textAppearance = ZooR.style.Regular_70_BaseDark,
                            text = resManager.getString(ZooR.string.promo_ended_short)
                        )

                        DateUtils.isToday(to) -> BannerMapper2.LabelData(
                            textAppearance = ZooR.style.Regular_70_NoteNormal,
                            text = BannerMapper2.createLabelText(
                                resManager.getString(ZooR.string.catalog_promocodes_hot_today_left),
                                icon.value
                            )
                        )

                        // Since timeLeft is positive here and below five days, daysLeft falls
                        // between 1 and 5.
                        timeLeft < 5 * BannerMapper2.DAY_MILLIS -> {
                            // Division rounds up. 2.5 days left gives 3, and 20 hours left
                            // ending tomorrow gives 1.
                            val daysLeft = ((timeLeft + BannerMapper2.DAY_MILLIS - 1) / BannerMapper2.DAY_MILLIS).toInt()
                            BannerMapper2.LabelData(
                                textAppearance = ZooR.style.Regular_70_NoteNormal,
                                text = BannerMapper2.createLabelText(
                                    resManager.getQuantityString(
                                        ZooR.plurals.main_finishing_promos_days_label,
                                        daysLeft,
                                        daysLeft
                                    ),
                                    icon.value
                                )
                            )
                        }

                        else -> BannerMapper2.LabelData(
                            textAppearance = ZooR.style.Regular_70_BaseDark,
                            text = resManager.getString(
                                ZooR.string.models_up_to_date,
                                DateUtils2.formatDate(Date(to))
                            )
                        )
                    }

                    // Offers with a negative id are reported to analytics by name and all others
                    // by numeric id.
                    val promoTypeAnalytics = if (offer.id < 0) offer.name else offer.id.toString()

                    // Carries the selected category alias, so clicks are attributed to the active
                    // filter.
                    val analytics = Analytics.MainPageAnalytics.create(
                        promoTypeAnalytics,
                        index,
                        offersArgs.screens,
                        offersBlockData,
                        offersSelectedAlias,
                        offer.url
                    )

                    val onClickData = BannerMapper2.OfferClickData(
                        url = offer.url,
                        bannerId = offer.id.toString(),
                        bannerName = offer.name,
                        adsToken = offer.adsCreativeData.adsToken.orEmpty(),
                        manPageBlockAnalytics = analytics
                    )
                    // Builds the ad visibility-tracking state for the card from the offer's
                    // creative data, reusing the same analytics values as the click.
                    val viewState = with(AdsCreativeDataUtils) {
                        offer.adsCreativeData.getAdsTrackableViewState(
                            true,
                            ViewsAnalyticsData(
                                id = offer.id.toString().ifEmpty { offer.name },
                                title = offer.name,
                                viewData = ViewData.HeaderViewData,
                                position = index,
                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics)
                            )
                        )
                    }
                    PromoCardItem.State(
                        id = "${offersParentAlias}_all_discount_offers_${offersBlockData.id}_${offer.id}",
                        image = ImageValue.Url(offer.image),
                        label = labelData.text,
                        adsState = offersMapper.markAdvertisementDelegate.createLabelState(offer.adsCreativeData),
                        width = -1,
                        height = -2,
                        imageRoundRadius = 16.dp,
                        imageRatio = ImageRatio(1.0f, 0.75f),
                        imageMargins = DpRectPresets.presetRect001,
                        dpMargins = DpRectPresets.presetRect001,
                        labelTextAppearance = labelData.textAppearance,
                        trackableState = viewState,
                        data = onClickData,
                        onClick = offerClickListener
                    )
                }
            }

            is Result2.Loading -> {
                // Two cards per row between the screen paddings
                val shimmerWidth = (ScreenUtils.getScreenWidth()
                        - DimensionUtils.dpToPx(BannerMapper2.HORIZONTAL_PADDING) * 2
                        - DimensionUtils.dpToPx(spacingValue)) / 2
                // Matches the 0.75 height-to-width ratio given to the card images. For a 1080 px
                // screen with 48 px paddings and 24 px spacing, the width is (1080 − 96 − 24) / 2
                // = 480 and the height is 360.
                val shimmerHeight = shimmerWidth * 0.75f
                List(4) { index ->
                    ShimmerItem.State(
                        "${offersParentAlias}_all_discount_offers_shimmer_$index",
                        shimmerWidth,
                        shimmerHeight.toInt(),
                        R.drawable.background_rounded_corner_surface_secondary_8
                    )
                }
            }

            is Result2.Error -> listOf(
                RequestState.Error(
                    height = DimensionUtils.dpToPx(100.dp),
                    reloadClicked = offersArgs.onReloadCarousel
                )
            )
        }

        // A successful result with no matching offers yields no items, so the whole offers block
        // and its button are omitted.
        val offersContainer = if (offerItems.isNotEmpty()) {
            RecyclerContainerItem.State(
                offersContainerId,
                offersArgs.scrollKeeperProvider.scrollKeeperFor(offersContainerId),
                false,
                layoutType = RecyclerContainerItem.LayoutType.Grid(
                    if (offersResult is Result2.Error) 1 else 2,
                    1
                ),
                recyclerState = offerItems,
                recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(DimensionUtils.dpToPx(spacingValue))),
                sharedViewPoolKey = offersScreenAlias
            )
        } else null

        // The show-more button is the footer of the offers block and exists only when more
        // filtered offers remain than are visible.
        val offersBlock = if (offersContainer != null) {
            val showMoreState = if (hasShowMore) {
                ButtonItem.State(
                    id = "${offersParentAlias}_all_discount_offers_button_${offersBlockData.id}",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.SPECIAL,
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(ZooR.string.main_page_show_more),
                    onClick = showMoreClickListener,
                    width = ViewDimension.MatchParent
                )
            } else null
            listOf(
                StandardBlockItem.State(
                    offersContainerId,
                    offersContainer,
                    footerButtonState = showMoreState
                )
            )
        } else null

        // The categories block always comes first, and the offers block is appended only when it
        // was built.
        return categoriesBlock + (offersBlock ?: emptyList())
    }

    /**
     * Rebuilds from cached data after local changes to the filter or page size. It issues no
     * requests and always wraps the caches as Success.
     */
    fun publishState() {
        // Returns without publishing unless block data, categories and offers have all been loaded
        // successfully at least once. Clicks before that change the fields but do not redraw.
        val allOffers = allOffers ?: return
        val categories = categories ?: return
        val offersWithMeta = offersWithMeta ?: return
        stateFlow.value = MainPageResult(
            items = buildItems(
                data = allOffers,
                categories = Result2.Success(categories),
                offers = Result2.Success(offersWithMeta)
            ),
            status = LoadState2.SUCCESS
        )
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper =
        scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Runs the two requests one after the other and updates the cache only for results that
     * succeed. It then publishes the items built from the raw results, including any error.
     */
    private suspend fun loadAllOffers(data: BlocksData.BlockData.AllOffers) {
        // last waits for the flow to complete and keeps only its final emission, so intermediate
        // emissions are never shown.
        val categoriesResult = offersCategoriesInteractor.execute(createFilter(), GeneralExceptionHandlerParams.DEFAULT).last()
        if (categoriesResult is Result2.Success) {
            categories = categoriesResult.data
        }
        val offersResult = offersInteractor.execute(
            OffersListUseCase.Parameters(createFilter(), limit = null, isCreativeExpand = null, isNeedLoadingState = false),
            GeneralExceptionHandlerParams.DEFAULT
        ).last()
        if (offersResult is Result2.Success) {
            offersWithMeta = offersResult.data
        }
        // The status is SUCCESS even when a request failed, because errors are shown as error
        // items inside the blocks.
        stateFlow.value = MainPageResult(
            items = buildItems(data, categoriesResult, offersResult),
            status = LoadState2.SUCCESS
        )
    }

    /**
     * Reruns both requests for the stored block data, and does nothing if no block has been loaded
     * yet.
     */
    private fun reloadClick() {
        delegateScope.launch {
            allOffers?.let { loadAllOffers(it) }
        }
    }

    private fun onOfferCategoryClick(state: OffersCategoryItem.State) {
        val data = state.data
        if (data is OffersCategoryMapper.OffersClickData) {
            // Clicking the already-selected category changes nothing and causes no rebuild.
            if (selectedCategoryAlias != data.categoryAlias) {
                selectedCategoryAlias = data.categoryAlias
                // Resets the page size so that a new category starts from the first 24 offers.
                visibleCount = 24
                publishState()
            }
        }
    }

    private fun onOfferClick(state: PromoCardItem.State) {
        val data = state.data
        if (data is BannerMapper2.OfferClickData) {
            mainPageCommonNavAndAnalyticsDelegate.onBannerClick(
                data.url,
                data.bannerId,
                data.bannerName,
                data.adsToken,
                data.manPageBlockAnalytics
            )
        }
    }

    /**
     * Grows the visible window by one page and republishes from the cache. The button disappears
     * once the filtered list fits.
     */
    private fun onShowMoreClick(state: ButtonItem.State) {
        delegateScope.launch {
            visibleCount += 24
            publishState()
        }
    }
}
