package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandDiscountUseCase
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.CumulativeDiscountButtonClick
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.screenWidthPx
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.domain.ExecutionStrategy
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.utils.isZooEnabled
import kotlin.math.roundToInt

internal class CumulativeDiscountsDelegate : BaseMainPageGodsDelegate() {

    private fun onRetryClick() {
        // Retry does nothing until blockData is set. Its results go through the same collectors as
        // normal loading, so they replace the block in place.
        blockData?.let { blockData ->
            delegateScope.launch {
                // REFRESH is used here, and the sort and shop key are fixed, whatever the earlier
                // request used.
                cumulativeDiscountsUseCase.execute(
                    GetBrandDiscountUseCase.GetBrandDiscountParams(CumulativeDiscountSort.NOVELTY, "zoozavr"),
                    ExecutionStrategy.REFRESH
                ).collect(FilteringCollector(CumulativeDiscountsCollector(blockData), this@CumulativeDiscountsDelegate))
            }
        }
    }

    private fun onCarouselButtonClick(link: String) {
        deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.MAIN(0))
    }

    private fun openListingOfBrand(brandId: String, isZooDisc: Boolean) {
        val filter = GoodsFilter(
            brandId = brandId,
            shopType = if (isZooEnabled(buildConfigProvider) && isZooDisc) ShopType.ZOOZAVR else ShopType.DETSKY_MIR
        )
        navCatalog.openGoodsWithFilter(
            filter,
            viewFrom = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0),
            productViewFrom = Analytics.ProductViewFrom.Brands(0)
        )
    }

    private fun openAboutCumulativeDiscount(
        brandId: String,
        brandName: String,
        isActive: Boolean,
        cumulativeDiscount: Int?
    ) {
        navCumulativeDiscount.openAboutCumulativeDiscount(
            brandId,
            brandName,
            isActive,
            cumulativeDiscount,
            Analytics.ViewAboutCumulativeDiscountFrom.MAIN
        )
    }

    /**
     * Turns each result of the discount flow into at most one block and publishes it on
     * resultFlow, replacing whatever was shown before.
     */
    private inner class CumulativeDiscountsCollector(private val discounts: BlocksData.BlockData.CumulativeDiscounts) : FlowCollector<Result2<CumulativeDiscountData>> {
        override suspend fun emit(value: Result2<CumulativeDiscountData>) = collectState(value)

        private suspend fun collectState(result: Result2<CumulativeDiscountData>) {
            // Every emission is reported, including loading and error, before any mapping happens.
            blockApmEventsProcessor.reportBlock(result, discounts)

            val carouselBlock = BlockResult.CarouselBlockResult(
                result,
                discounts,
                screens,
                uuid,
                this@CumulativeDiscountsDelegate,
                this@CumulativeDiscountsDelegate::onRetryClick,
                this@CumulativeDiscountsDelegate::onCarouselButtonClick
            )
            val openBrandListing = this@CumulativeDiscountsDelegate::openListingOfBrand
            val openAboutCumulativeDiscount = this@CumulativeDiscountsDelegate::openAboutCumulativeDiscount
            val mainPageCommonStatesMapper = cumulativeDiscountsMapper.mainPageCommonStatesMapper
            val blockData = carouselBlock.blockData
            val discount = carouselBlock.result
            val ownerId = carouselBlock.ownerId

            val discountsCarousel = when (discount) {
                is Result2.Success -> {
                    val successItems: List<RecyclerItem> =
                        cumulativeDiscountsMapper.cumulativeDiscountResultItemMapper.map(
                            discount,
                            if ((discount.getDataOrNull()?.brands?.size
                                    .orZeroInt()) > 1
                            ) //т.е. если блок не единственный выставляем его ширину на 92,5% + учитываем ширину spacing-а)
                            {
                                // For example, if screen width minus paddings is 1000px, each card
                                // is 925px.
                                ViewDimension.Px(
                                    ((screenWidthPx() - CumulativeDiscountBlockMapper.horizontalPaddingsPx) * 0.925f).roundToInt()
                                )
                            } else {
                                ViewDimension.MatchParent
                            },
                            carouselBlock.onReloadCarousel,
                            openBrandListing,
                            openAboutCumulativeDiscount
                        )
                    val id = ownerId + "_cumulative_discounts_container"
                    // The scroll keeper is keyed by the same id as the block item below, so the
                    // carousel keeps its scroll position across re-emissions.
                    val itemId = ownerId + "_cumulative_discount_shelf"
                    RecyclerContainerItem.State(
                        id = id,
                        scrollKeeper = carouselBlock.scrollKeeperProvider.scrollKeeperFor(itemId),
                        recyclerState = successItems,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(MainPageBlockMapper.spacing8)
                        ),
                        sectionKey = sectionId
                    ).takeIf { successItems.isNotEmpty() }
                }
                Result2.Loading -> {
                    // Exactly four placeholders are shown while loading, however many brands later
                    // arrive.
                    val shimmerItems = ArrayList<ShimmerItem.State>(4).apply {
                        repeat(4) { index ->
                            ShimmerItem.State(
                                "${ownerId}_cumulative_discounts_shimmer_$index",
                                -1,
                                CumulativeDiscountBlockMapper.cardWidthPx,
                                R.drawable.background_rounded_corner_surface_secondary_8
                            ).run(::add)
                        }
                    }
                    // This id differs from the success container id, so loaded content is treated
                    // as a new item rather than an update of the shimmer.
                    val id = ownerId + "_cumulative_discounts_shimmer_container"
                    RecyclerContainerItem.State(
                        id = id,
                        recyclerState = shimmerItems,
                        recyclerItemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(MainPageBlockMapper.spacing8)
                        ),
                        sectionKey = sectionId
                    )
                }
                is Result2.Error -> {
                    val id = ownerId + "_cumulative_discount_error"
                    MainPageBlockMapper.createErrorState(
                        id,
                        carouselBlock.onReloadCarousel,
                        CumulativeDiscountBlockMapper.imageHeightPx
                    )
                }
            }

            // The button appears only for more than three brands. Loading and error have no data,
            // count as zero, and never get a button.
            val discountsButton: ButtonItem.State? = if ((discount.getDataOrNull()?.brands?.size.orZeroInt()) > 3) {
                MainPageBlockMapper.createButtonState(
                    blockData.buttonText,
                    blockData.buttonUrl,
                    ownerId + "_cumulative_discounts_button",
                    CumulativeDiscountButtonClick(carouselBlock.onReloadCarouselCallback, blockData),
                    blockData.buttonColor,
                    blockData.buttonTextColor,
                    ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    null
                )

            } else null
            val headerState = mainPageCommonStatesMapper.createHeaderState(
                blockData.name,
                blockData.titleColor
            )
            val backgroundState = mainPageCommonStatesMapper.mapBackground(blockData.backgroundImage)
            // An empty success is reported as hidden with zero items. Loading and error are not
            // reported.
            if (discount is Result2.Success && discountsCarousel == null) {
                cumulativeDiscountsMapper.hiddenBlocksTracker.reportHiddenBlocks(blockData, 0)
            }
            val blockItem = discountsCarousel?.let { discounts ->
                StandardBlockItem.State(
                    id = ownerId + "_cumulative_discount_shelf",
                    contentState = discounts,
                    backgroundState = backgroundState,
                    headerState = headerState,
                    footerButtonState = discountsButton
                )
            }
            // A null carousel gives an empty list, which removes the block rather than leaving a
            // header with no content.
            val list = listOf(blockItem).filterNotNull()
            // The load state comes from the raw result, not from whether any item was built.
            resultFlow.value = MainPageResult(list, result.toLoadState())
        }
    }
}
