/*
 * Builds the birthday screen's recommendation list. Each non-null recommendation held by the view
 * model becomes a titled shelf of good cards, built in parallel on the IO dispatcher, with
 * analytics and click actions attached, and a catalog button is appended after all shelves. When
 * the view model has no recommendations, the request state becomes an error with a reload callback
 * and nothing is added. The finished list and an idle request state are then published to the view
 * model on the main dispatcher.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basket.api.BasketBlockStyle
import ru.melvilor.dmbonus.basket.mappers.FavouriteToggleAction
import ru.melvilor.dmbonus.basket.mappers.GoodsAnalyticsClickAction
import ru.melvilor.dmbonus.basket.mappers.ProductRemoveAction
import ru.melvilor.dmbonus.basket.mappers.RecommendationAnalyticsAddAction
import ru.melvilor.dmbonus.basket.mappers.RecommendationClickAction
import ru.melvilor.dmbonus.basket.mappers.RecommendationProductAction
import ru.melvilor.dmbonus.basket.mappers.ReportRecommendationAction
import ru.melvilor.dmbonus.basket.mappers.SelectTextAction
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R
import java.util.UUID

class BirthdayRecommendationsLoader {

    /**
     * Declared as an extension on CoroutineScope so that async can start one child job per
     * recommendation. The passed list is filled in place and then assigned as a whole to
     * recommendationsState. Items already in it stay in front of the shelves.
     */
    suspend fun CoroutineScope.load(viewModel: BirthdaySecondViewModel, items: ArrayList<RecyclerItem>) {
        val recommendations = viewModel.recommendations
        // The early return skips the shelves, the button and the main-dispatcher update, so
        // recommendationsState keeps whatever value it had before.
        if (recommendations.isNullOrEmpty()) {
            viewModel.requestState.value = RequestState.Error(reloadClicked = BirthdaySecondRefreshCallback(viewModel))
            return
        }
        // If every entry is null this list is empty: no shelves are built, but the button is still
        // added and the request state still becomes Idle.
        val recommendationModels = recommendations.filterNotNull()

        // awaitAll returns results in the order of the deferred list, so shelves keep the order of
        // the recommendations even though they are built concurrently. addAll runs only after
        // every job has finished.
        items.addAll(
            recommendationModels.map { recommendation ->
                async(Dispatchers.IO) {
                    val recommendationsMapper = viewModel.recommendationsMapper
                    // A new random UUID string is generated on every call, so repeated loads of
                    // the same recommendation do not produce identical models.
                    val model = RecommendationModel(
                        recommendation.title,
                        recommendation.catalogLink,
                        UUID.randomUUID().toString(),
                        recommendation.goods,
                        RecommendationModel.RecommendationType.ORGANIC,
                        source = ""
                    )

                    val goodsDelegate = viewModel.goodsDelegate
                    val blockStyle = BasketBlockStyle.BLUE
                    val blockType = Analytics.AnalyticsEventType.GoodsForYou
                    val analyticsId = recommendation.analyticsId
                    val page = AnalyticsPage.PRODUCT_LIST
                    val contentPadding = DpRect(16.dp, 24.dp, 16.dp, 2.dp)

                    val containerPadding = DpRectPresets.presetRect001

                    // Goods without an id are not shown on the shelf
                    val shelfGoods = model.goods.filter { it.id != null }
                    // The list name is assigned before the card states are built, so every action
                    // created below sees goods that already carry the GoodsForYou list name.
                    shelfGoods.forEach { it.customItemListName = blockType.itemListName }

                    // index counts only goods that have an id. It feeds the position passed to the
                    // add and favourite actions.
                    val goodItemStates = shelfGoods.mapIndexed { index, goods ->
                        recommendationsMapper.goodItemMapper.createGoodItemState(
                            goods,
                            GoodItem.Type.RECOMMENDATION_SHELF,
                            showFavorite = true,
                            onClickCount = GoodsAnalyticsClickAction(
                                goodsDelegate, recommendationsMapper, blockType, page, goods
                            ),
                            onClickBuy = RecommendationAnalyticsAddAction(
                                recommendationsMapper, model, goods, goodsDelegate, blockType, page,
                                model.isSponsored(), analyticsId.orEmpty(), index
                            ),
                            onClickPlus = RecommendationProductAction(
                                goodsDelegate, recommendationsMapper, analyticsId.orEmpty(), blockType, model, page, goods,
                                model.isSponsored()
                            ),
                            onClickMinus = ProductRemoveAction(goodsDelegate, recommendationsMapper),
                            onClickCard = RecommendationClickAction(
                                recommendationsMapper, model, goods, goodsDelegate, blockType, page
                            ),
                            onClickFavorite = FavouriteToggleAction(
                                goodsDelegate, recommendationsMapper, index, model, page
                            ),
                            onClickProductNotification = goodsDelegate::onGoodsOpened,
                            onView = GoodsRecommendationClickReporter(viewModel),
                            positionNumber = index,
                            trackableState = ViewState.DefaultState,
                            eventType = blockType,
                            dmPadding = DpRectPresets.presetRect093
                        )
                    }

                    // Card states are passed through the height calculator so that every card on
                    // one shelf ends up with the same maximum height, which keeps the horizontal
                    // row level.
                    val sameHeightItems = recommendationsMapper.goodItemHeightCalculator
                        .getGoodItemStateListWithSameMaximumHeight(
                            goodItemStates,
                            GoodItemHeightCalculator.From.Recommendations(blockType)
                        )

                    // The container id and the scroll keeper key are both the placement plus
                    // "_list". Scroll position is therefore tied to the placement, and two
                    // recommendations with the same placement would use the same key.
                    val containerState = RecyclerContainerItem.State(
                        model.placement + "_list",
                        viewModel.scrollKeeperFor(model.placement + "_list"),
                        false,
                        false,
                        layoutType = RecyclerContainerItem.LayoutType.Linear(),
                        recyclerState = sameHeightItems,
                        dmPadding = DpRectPresets.presetRect001
                    )

                    // analyticsId can be null. The view-report and add actions receive it through
                    // orEmpty(), while SelectTextAction below receives it unchanged.
                    val analyticsAction = ReportRecommendationAction(recommendationsMapper, model, blockType, analyticsId.orEmpty())
                    // When catalogLink is null, no link action is created and the shelf header
                    // gets a null onLink.
                    val catalogLinkAction = model.catalogLink?.let { SelectTextAction(recommendationsMapper, it, analyticsId) }

                    // The item id is the placement plus "_item", which is separate from the inner
                    // container's "_list" id.
                    GoodsRecommendationsListItem.State(
                        model.placement + "_item",
                        titleString = model.title,
                        titleColor = blockStyle.titleColor,
                        brandsContainerState = containerState,
                        contentDmPadding = contentPadding,
                        containerDmPadding = containerPadding,
                        contentBackgroundColor = blockStyle.blockBackgroundColor,
                        onView = analyticsAction,
                        onLink = catalogLinkAction
                    )
                }
            }.awaitAll()
        )

        // The catalog button is always placed after the last shelf. It opens the catalog through
        // the view model's onCatalogClick.
        items.add(
            ButtonItem.State(
                id = "action_catalog_button_item",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f125),
                text = viewModel.resManager.getString2(R.string.birthday_second_go_to_catalog),
                dmPadding = DpRectPresets.presetRect025,
                width = ViewDimension.MatchParent,
                onClick = viewModel::onCatalogClick
            )
        )

        // The state writes are switched to the main dispatcher after the whole list is built.
        // Observers therefore see one complete list instead of partial updates, and the request
        // state becomes Idle only once that list is in place.
        withContext(Dispatchers.Main) {
            viewModel.recommendationsState.value = items
            viewModel.requestState.value = RequestState.Idle
        }
    }
}
