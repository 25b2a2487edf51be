/*
 * Builds the cumulative discount block for the main page from a stream of Result2 values. load
 * stores the block, screen and section, cancels the job in loadJob and launches collection of the
 * use case through FilteringCollector wrapping CumulativeDiscountsCollector. The caller gets back
 * resultFlow, which each collected value overwrites. The collector turns loading into shimmer
 * placeholders, errors into an error state with a retry callback, and success into a card carousel
 * with an optional footer button. The content is wrapped in a StandardBlockItem with header and
 * background. start and load share loadJob, so whichever runs later cancels the other's coroutine.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountButtonClick
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandDiscountUseCase
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountBlockMapper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class CumulativeDiscountsDelegate(
    val navCatalog: CatalogNavigator,
    val navCumulativeDiscount: CumulativeDiscountNavigator,
    val cumulativeDiscountsMapper: CumulativeDiscountBlockMapper,
    val cumulativeDiscountsUseCase: GetBrandDiscountUseCase,
    val deepLink: GoodsDeeplinks,
    val buildConfigProvider: BuildConfigProvider,
    val blockApmEventsProcessor: ApmBlockReporter
) : BaseDelegate(),
    BlockLoader<BlocksData.BlockData>,
    ScrollKeeper.Provider {

    init {
        setDeepLink(MainPageDelegateType.CUMULATIVE_DISCOUNTS.uuid)
    }

    /**
     * Set by load. onRetryClick does nothing while it is null.
     */
    var blockData: BlocksData.BlockData.CumulativeDiscounts? = null
    var sectionId: String? = null

    override suspend fun loadBlockForScreen(
        blockData: BlocksData.BlockData,
        screens: MainPageScreens,
        sectionId: String?
    ): MutableStateFlow<MainPageResult> {
        // The cast throws ClassCastException for any other block type.
        return load(blockData as BlocksData.BlockData.CumulativeDiscounts, screens, sectionId)
    }

    override suspend fun loadBlock(blockData: BlocksData.BlockData): MutableStateFlow<MainPageResult> {
        // Reuses the screen and section from the previous load. Before any load these are
        // MAIN_PAGE and null.
        return load(blockData as BlocksData.BlockData.CumulativeDiscounts, screens, sectionId)
    }

    var needsReload = false

    var loadJob: Job? = null
    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * Starts as MainPageResult.EMPTY and is the same flow for every load, so collectors survive
     * reloads.
     */
    val resultFlow = MutableStateFlow(MainPageResult.EMPTY)
    var screens: MainPageScreens = MainPageScreens.MAIN_PAGE

    private fun load(blockData: BlocksData.BlockData.CumulativeDiscounts, screens: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        this.blockData = blockData
        this.screens = screens
        this.sectionId = sectionId
        needsReload = false
        loadJob?.cancel()
        // The collection ends when the delegate scope is cancelled, or when load or start runs
        // again.
        loadJob = getDelegateScope().launch {
            collectCumulativeDiscounts(blockData)
        }
        return resultFlow
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    /**
     * Cancels whatever load started, so after start resultFlow stops changing until load runs
     * again.
     */
    override fun start() {
        loadJob?.cancel()
        // Requests the cumulative discount data; emitted values are ignored here
        loadJob = getDelegateScope().launch {
            cumulativeDiscountsUseCase.execute(
                parameters = GetBrandDiscountUseCase.GetBrandDiscountParams(
                    brandId = "0"
                ),
                generalExceptionHandlerParams = GeneralExceptionHandlerParams.DEFAULT
            ).collect {
            }
        }
    }

    private suspend fun collectCumulativeDiscounts(blockData: BlocksData.BlockData.CumulativeDiscounts) {
        // Uses the default parameter values. Collection suspends until the use case's flow
        // completes or the job is cancelled.
        cumulativeDiscountsUseCase.execute(
            GetBrandDiscountUseCase.GetBrandDiscountParams(),
            GeneralExceptionHandlerParams.DEFAULT
        ).collect(FilteringCollector(CumulativeDiscountsCollector(blockData), this))
    }

    private fun onRetryClick() {
        // The retry job is not stored in loadJob, so load and start do not cancel it. It is bound
        // to the stored block, not to the block of the collector that offered the retry.
        blockData?.let { blockData ->
            getDelegateScope().launch {
                // The sort and shop key are fixed, whatever the earlier request used.
                cumulativeDiscountsUseCase.execute(
                    GetBrandDiscountUseCase.GetBrandDiscountParams(CumulativeDiscountSort.NOVELTY, "zoozavr"),
                    GeneralExceptionHandlerParams.DEFAULT
                ).collect(FilteringCollector(CumulativeDiscountsCollector(blockData), this@CumulativeDiscountsDelegate))
            }
        }
    }

    private fun onCarouselButtonClick(link: String?) {
        // A null link is passed on as an empty string, with the main page at position 0 as the
        // analytics source.
        deepLink.handleWithAnalytics(link.orEmpty(), Analytics.GoodsViewFrom.MAIN(0))
    }

    private fun openListingOfBrand(brandId: String, isZooDisc: Boolean) {
        // Opens the brand listing, with cumulative discount at position 0 as the analytics source.
        navCatalog.openBrand(
            brandId,
            from = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0),
            productViewFrom = Analytics.ProductViewFrom.Brands(0)
        )
    }

    private fun openAboutCumulativeDiscount(
        brandId: String,
        brandName: String,
        isActive: Boolean,
        cumulativeDiscount: Int?
    ) {
        // Passes the card's data through unchanged, with the main page tagged as the source.
        // cumulativeDiscount may be null.
        navCumulativeDiscount.openAboutCumulativeDiscount(
            brandId,
            brandName,
            isActive,
            cumulativeDiscount,
            Analytics.ViewAboutCumulativeDiscountFrom.MAIN
        )
    }

    /**
     * Inner, so each emission can read the delegate's uuid, scroll keepers and resultFlow. One
     * instance exists per collection, bound to the block that started it.
     */
    private inner class CumulativeDiscountsCollector(
        private val discounts: BlocksData.BlockData.CumulativeDiscounts
    ) : FlowCollector<Result2<CumulativeDiscountData>> {
        override suspend fun emit(value: Result2<CumulativeDiscountData>) = collectState(value)

        private suspend fun collectState(result: Result2<CumulativeDiscountData>) {
            // Every value is reported before mapping, including loading and error values.
            blockApmEventsProcessor.reportBlock(result, discounts)

            val ownerId = uuid
            // Both the error state and the success mapper retry through onRetryClick.
            val onReloadCarousel = this@CumulativeDiscountsDelegate::onRetryClick
            val mainPageCommonStatesMapper = cumulativeDiscountsMapper.mainPageCommonStatesMapper
            // This is zero for loading, for errors and for a success without brands. It decides
            // both the card width and whether the footer button appears.
            val brandsCount = result.getDataOrNull()?.brands?.size.orZeroInt()

            val discountsCarousel = when (result) {
                is Result2.Success -> {
                    // Zero or one brand uses MatchParent. With a 1080 px screen and a spacingPx of
                    // 48, two or more brands give cards of (1080 - 48) * 0.925 = 954.6, rounded to
                    // 955 px.
                    val successItems: List<RecyclerItem> =
                        cumulativeDiscountsMapper.cumulativeDiscountResultItemMapper.map(
                            result,
                            if (brandsCount > 1) {
                                // More than one card: each takes 92.5% of the width left after
                                // the paddings, so the next one peeks in.
                                ViewDimension.Px(
                                    ((ScreenUtils.screenWidth() - CumulativeDiscountBlockMapper.spacingPx) * 0.925f).roundToInt()
                                )
                            } else {
                                ViewDimension.MatchParent
                            },
                            onReloadCarousel,
                            this@CumulativeDiscountsDelegate::openListingOfBrand,
                            this@CumulativeDiscountsDelegate::openAboutCumulativeDiscount
                        )
                    // The scroll keeper is looked up under the same id that the StandardBlockItem
                    // gets below.
                    val itemId = ownerId + "_cumulative_discount_shelf"
                    // Becomes null when the mapper returns no items, and a null here hides the
                    // block.
                    RecyclerContainerItem.State(
                        id = ownerId + "_cumulative_discounts_container",
                        scrollKeeper = scrollKeeperProvider.scrollKeeperFor(itemId),
                        recyclerState = successItems,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                        )
                    ).takeIf { successItems.isNotEmpty() }
                }
                Result2.Loading -> {
                    // Four placeholders, each cardWidthPx wide, with ids ending in 0 to 3, so the
                    // ids match from one loading emission to the next.
                    val shimmerItems = List(4) { index ->
                        ShimmerItem.State(
                            "${ownerId}_cumulative_discounts_shimmer_$index",
                            -1,
                            CumulativeDiscountBlockMapper.cardWidthPx,
                            R.drawable.background_rounded_corner_surface_secondary_8
                        )
                    }
                    RecyclerContainerItem.State(
                        id = ownerId + "_cumulative_discounts_shimmer_container",
                        recyclerState = shimmerItems,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(MainPageBlockMapper.SPACING_DP)
                        )
                    )
                }
                is Result2.Error -> {
                    // The error state carries the retry callback and uses the card image height.
                    MainPageBlockMapper.createErrorState(
                        ownerId + "_cumulative_discount_error",
                        onReloadCarousel,
                        CumulativeDiscountBlockMapper.imageHeightPx
                    )
                }
            }

            // The button needs four or more brands: 4 gives a button, 3 does not. Loading and
            // error always count zero, so they never show it.
            val discountsButton: ButtonItem.State? = if (brandsCount > 3) {
                MainPageBlockMapper.createButtonState(
                    discounts.buttonText,
                    discounts.buttonUrl,
                    ownerId + "_cumulative_discounts_button",
                    CumulativeDiscountButtonClick(this@CumulativeDiscountsDelegate::onCarouselButtonClick, discounts),
                    discounts.buttonColor,
                    discounts.buttonTextColor,
                    ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    null
                )
            } else null
            // An empty success is reported as hidden with zero items.
            if (result is Result2.Success && discountsCarousel == null) {
                blockApmEventsProcessor.reportHiddenBlocks(discounts, 0)
            }
            // An empty success leaves this null, so the block drops out of the result.
            val blockItem = discountsCarousel?.let { carousel ->
                StandardBlockItem.State(
                    id = ownerId + "_cumulative_discount_shelf",
                    contentState = carousel,
                    backgroundState = mainPageCommonStatesMapper.createBackgroundState(
                        image = discounts.backgroundImage,
                        color = discounts.background
                    ),
                    headerState = mainPageCommonStatesMapper.createHeaderState(discounts.name, discounts.titleColor),
                    footerButtonState = discountsButton
                )
            }
            // The whole value is replaced on each emission. A hidden block yields an empty list,
            // while the load state still follows the result.
            resultFlow.value = MainPageResult(listOfNotNull(blockItem), result.toLoadState())
        }
    }
}
