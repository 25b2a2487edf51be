/*
 * Turns each brands result into the single block state published to the presenter's brandsFlow.
 * Every emission is first reported to the APM processor, then mapped by case: a non-empty success
 * becomes a brand carousel with a footer button, an error becomes a retry state, loading becomes a
 * shimmer, and an empty success hides the block. Header and background come from the block config
 * whenever the block is not hidden.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.PopularBrandsMapper
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.dpToPx

internal class BrandsFlowCollector(
    private val presenter: BrandsDelegate,
    private val brands: BlocksData.BlockData.Brands,
) : FlowCollector<Result2<List<Brand>>> {

    override suspend fun emit(value: Result2<List<Brand>>) {
        handleBrands(value)
    }

    private suspend fun handleBrands(result: Result2<List<Brand>>) {
        presenter.blockApmEventsProcessor.reportBlock(
            result,
            brands
        )

        val mapper = presenter.brandsMapper
        val blockKey = presenter.uuid
        val screen = presenter.screens
        val sourceScreen = presenter.sourceUuid
        val blockMapper = mapper.mainPageCommonStatesMapper

        // Yields null when the block must be hidden, otherwise one State whose id, for blockKey
        // "abc", is "abc_brands_shelf", the same key used for its scroll keeper.
        val states: StandardBlockItem.State? = run {
            // Only the success branch sets a footer button, so error and loading blocks go without
            // one.
            var footerButton: ButtonItem.State? = null
            val carousel = when (result) {
                is Result2.Success -> {
                    val items = result.data
                    // An empty brands list produces no block at all
                    if (items.isEmpty()) {
                        // Reported with count 0 before returning null, which leaves brandsFlow
                        // with an empty item list.
                        presenter.blockApmEventsProcessor.reportHiddenBlocks(brands, 0)
                        return@run null
                    }
                    footerButton = MainPageBlockMapper.createButtonState(
                        brands.buttonText,
                        brands.buttonUrl,
                        "${blockKey}_brands",
                        presenter::onClickFooterButton,
                        brands.buttonColor,
                        brands.buttonTextColor,
                        ButtonItem.Fill.PRIMARY,
                        brands.buttonUrl
                    )
                    PopularBrandsMapper.mapPopularBrands(
                        presenter.scrollKeeperFor("${blockKey}_brands_shelf"),
                        items,
                        brands,
                        screen,
                        blockKey,
                        { state -> presenter.onBrandClicked(state as PopularBrandItem.State) },
                        sourceScreen.orEmpty()
                    )
                }
                is Result2.Error -> MainPageBlockMapper.createErrorState(
                    "${blockKey}_brands",
                    presenter::reloadClick,
                    dpToPx(316.dp)
                )
                is Result2.Loading -> PopularBrandsMapper.buildBrandsShimmer(blockKey, sourceScreen.orEmpty())
            }
            val header = blockMapper.createHeaderState(
                brands.title,
                brands.titleColor,
                brands.subtitle,
                brands.subtitleColor
            )
            val background = blockMapper.createBackgroundState(color = brands.background)
            StandardBlockItem.State(
                id = "${blockKey}_brands_shelf",
                contentState = carousel,
                backgroundState = background,
                headerState = header,
                footerButtonState = footerButton
            )
        }
        // Status follows the result even when the list is empty, so a hidden block still carries
        // the result's load state.
        presenter.brandsFlow.value = MainPageResult(
            items = states?.let { listOf(it) } ?: emptyList(),
            status = result.toLoadState()
        )
    }
}
