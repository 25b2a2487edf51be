/*
 * Builds the state of one category chip in the all-offers block. Whether the chip is selected sets
 * its text color, border drawable and border tint. The chip state also carries the analytics used
 * for click reporting and view tracking. A click passes the chip's category alias and analytics
 * through OffersClickData to the supplied click handler.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.main.delegates.AllOffersDelegate
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

class OffersCategoryMapper(
    val resManager: ResourceProvider,
    val mainPageCommonStatesMapper: MainPageBlockMapper
) {

    companion object {
        val ItemWidth = 100.dp
        val ItemWidthSmall = 92.dp

        /**
         * Pure function with no instance state. Selection is decided by comparing the two alias
         * strings passed in.
         */
        fun createAllOffersState(
            stateIdPrefix: String,
            screen: MainPageScreens,
            allOffers: BlocksData.BlockData.AllOffers,
            position: Int,
            selectedCategoryAlias: String,
            categoryAlias: String,
            drawableRes: ImageValue,
            blockId: String,
            clickRef: (OffersCategoryItem.State) -> Unit
        ): OffersCategoryItem.State {
            // Exact, case-sensitive string match between the chip's alias and the selected alias.
            val isSelected = categoryAlias == selectedCategoryAlias

            val textColor = ColorValue.Res(if (isSelected) R.color.primary else R.color.base_dark)
            val backgroundRes = if (isSelected) ru.melvilor.dmbonus.ui.R.drawable.background_gray_outline_rounded_16_2 else ru.melvilor.dmbonus.ui.R.drawable.background_gray_outline_rounded_16
            // The tint condition is written in the opposite order from the two lines above, but it
            // gives the same result: primary when selected and base_light2 otherwise.
            val selectedColor = ColorValue.Res(if (!isSelected) R.color.base_light2 else R.color.primary)

            // The analytics are built with this chip's own categoryAlias. The view-tracking data
            // below reports selectedCategoryAlias instead, so the two differ for any chip that is
            // not selected.
            val mpa = Analytics.MainPageAnalytics.create(elementId = blockId, position = position, from = screen, blockData = allOffers, selectedCategory = categoryAlias)

            // mpa.blockId is parsed with toInt(). A null id gives null, and a non-numeric id
            // throws NumberFormatException.
            val viewsAnalyticsData = ViewsAnalyticsData.MainPageAnalytics(
                mainPageBlockId = mpa.blockId?.toInt(),
                mainPageBlockOrder = mpa.blockOrder,
                mainPageBlockName = mpa.blockName,
                mainPageBlockLayout = mpa.blockLayout,
                mainPageBlockType = mpa.blockType,
                selectedCategory = selectedCategoryAlias,
                mainPageTitle = mpa.contentTitle,
                elementName = mpa.elementName
            )

            // The id combines the prefix, the block id and the position. For example, prefix
            // "main", allOffers.id 5 and position 2 give
            // "main_all_discount_offers_categories_5_2". The chip's text is the blockId argument.
            return OffersCategoryItem.State(
                id = "${stateIdPrefix}_all_discount_offers_categories_${allOffers.id}_${position}",
                icon = drawableRes,
                text = blockId,
                textColor = textColor,
                borderRes = backgroundRes,
                borderTint = selectedColor,
                data = OffersClickData(
                    categoryAlias = categoryAlias,
                    manPageBlockAnalytics = mpa
                ),
                paddings = DpRectPresets.defaultRect,
                onClick = clickRef,
                trackableState = ViewState.TrackableState(
                    ViewsAnalyticsData(
                        id = blockId,
                        position = position,
                        mainPageAnalytics = viewsAnalyticsData
                    )
                )
            )
        }
    }

    data class OffersClickData(
        val categoryAlias: String,
        val manPageBlockAnalytics: Analytics.MainPageAnalytics,
    )
}
