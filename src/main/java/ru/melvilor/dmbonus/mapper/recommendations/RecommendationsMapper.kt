/*
 * Turns a recommendation model into the UI state of a titled recommendations block whose inner
 * list holds one full product card per good. getRecommendationGoods is the entry point: it
 * measures the goods, tags each with the block's list name, builds one card state per good through
 * getGoodItemsState and returns the block state. Card callbacks forward user actions to the
 * supplied GoodsDelegate, and clicks and buys also send Rocket events. The block-shown events are
 * held in a one-shot action that runs from the block's onBind.
 */
package ru.melvilor.dmbonus.mapper.recommendations

import android.app.Application

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

import java.math.BigDecimal

import mw.a_2

import nv.b_2

import q10.RocketAnalyticsInteractor

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.utils.DesignTokens
import w20.OnceAction

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Маппер рекомендаций
 */
class RecommendationsMapper(
    val analytics: Analytics,
    val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    val application: Application
) {

    /**
     * Pairs a block background color resource with a title color resource. BLUE and REGULAR share
     * the same background and differ only in title color. ACCENT takes its background from the ui
     * module's R class.
     */
    enum class Type(@ColorRes val blockBackgroundColor: Int, @ColorRes val titleColor: Int) {
        BLUE(R.color.colorSqueeze, R.color.colorCeruleanBlue),
        REGULAR(R.color.colorSqueeze, R.color.colorBlack),
        ACCENT(ru.melvilor.dmbonus.ui.R.color.colorCeruleanLightBlue, R.color.colorWhite),
    }

    /**
     * Builds one card state. The card height is the shared block height minus this good's own
     * floating height. With floating heights 120 and 90, the block height is 120, so the cards get
     * 0 and 30. Item clicks and buy clicks first send a Rocket event built from the model and the
     * good's id, and only then call the delegate. The favourite callback always passes true
     * together with the good.
     */
    private fun getGoodItemsState(
        model: RecommendationModel,
        goods: Goods,
        delegate: GoodsDelegate,
        height: Int,
        blockBackgroundColor: Int,
        analyticsRecommendationsSource: Analytics.RecommendationsAnalyticsSource,
        needAddToFavorites: Boolean,
        isExpress: Boolean
    ) = GoodItem.State.Full(
        goods = goods,
        padding = DesignTokens.paddingRegular,
        type = GoodItem.Type.RECOMMENDATION,
        height = height - GoodItem.getFloatigHeight(goods, application.applicationContext, 1),
        flagsState = null,
        tagsMax = 1,
        tagsLines = 2,
        tagsInLineCount = 1,
        basketState = delegate.getGoodBasketState(goods),
        favouriteState = delegate.isFavorite(goods),
        backgroundColor = blockBackgroundColor,
        needAddToFavorites = needAddToFavorites,
        needPill = true,
        needPills = true,
        statesBundleKey = null,
        hideSpecialPrice = false,
        onClick = {
            /**
             * Пишем аналитику для Rocket
             */
            rocketAnalyticsInteractor.rocketApi.sendItemClick(
                recommendationModel = model,
                id = BigDecimal(it.id)
            )
                .t(a_2.c)
                .m(b_2.b())
                .p()
            delegate.sendClickRecommendationItemInList(
                source = analyticsRecommendationsSource,
                goods = it
            )
            delegate.gotoProduct(goods = it, isExpress = isExpress)
        },
        onChangeCount = delegate::countClicked,
        onClickBuy = {
            /**
             * Пишем аналитику для Rocket
             */
            rocketAnalyticsInteractor.rocketApi.sendBuyClick(
                recommendationModel = model,
                id = BigDecimal(it.id)
            )
                .t(a_2.c)
                .m(b_2.b())
                .p()
            delegate.buyClicked(it)
        },
        onClickBuyPriceRegion = delegate::buyClickedPrice,
        onPlus = {
            delegate.plusClicked(it, analyticsRecommendationsSource)
        },
        onMinus = delegate::minusClicked,
        onClickFavourite = {
            delegate.favoriteClicked(it, true)
        },
        onTagClick = delegate::tagClicked,
    )

    /**
     * The block and list ids, and the scroll keeper key, all come from the model's placement. The
     * type's background color is applied to the block, to its title and to every card, while the
     * type's title color is used for the title text.
     */
    fun getRecommendationGoods(
        recommendedModel: RecommendationModel,
        @StyleRes titleStyle: Int? = null,
        goodsDelegate: GoodsDelegate,
        scrollKeeperProvider: ScrollKeeper.Provider,
        type: Type,
        recommendationBlock: Analytics.RecommendationsAnalyticsSource,
        contentPadding: BasketPadding = DesignTokens.paddingLarge,
        allowFavorite: Boolean = true,
        isExpress: Boolean = false,
        usedInRecyclerView: Boolean = true,
    ): GoodsRecommendationsListItem.State {
        // The tallest floating height among the goods is taken as the common height for all cards.
        // If the goods list is empty, the height stays 0 and the block's list has no items.
        var commonHeight = 0
        for (goods in recommendedModel.goods) {
            commonHeight = maxOf(commonHeight, GoodItem.getFloatigHeight(goods, application.applicationContext, 1))
        }
        // apply changes each Goods object in place and returns that same object. The model's own
        // goods therefore also carry the block's customItemListName. Only the list that holds them
        // is new.
        val recommendationGoods = recommendedModel.goods.map { goods ->
            goods.apply {
                customItemListName = recommendationBlock.customItemListName
            }
        }
        // Groups the block-shown tracking and the Rocket block-view event, so both are sent
        // together and only through onBind.
        val eventAction = OnceAction {
            analytics.trackBlockShown(recommendationBlock)
            /**
             * Пишем аналитику для Rocket
             */
            rocketAnalyticsInteractor.rocketApi.sendBlockView(recommendedModel)
                .t(a_2.c)
                .m(b_2.b())
                .p()
        }
        // For a placement of "main", the ids become "main_item" for the block and "main_list" for
        // the list. The scroll keeper is requested under that same "main_list" key.
        return GoodsRecommendationsListItem.State(
            id = "${recommendedModel.placement}_item",
            contentPadding = contentPadding,
            recommendationPlace = recommendedModel.defaultTitle,
            titleText = recommendedModel.title,
            titleTextColorRes = type.titleColor,
            titleTextStyleRes = titleStyle,
            contentList = RecyclerContainerItem.State(
                id = "${recommendedModel.placement}_list",
                scrollKeeper = scrollKeeperProvider.scrollKeeperFor("${recommendedModel.placement}_list"),
                false,
                false,
                layoutType = RecyclerContainerItem.LayoutType.Linear,
                items = recommendationGoods.map { goods ->
                    getGoodItemsState(
                        model = recommendedModel,
                        goods = goods,
                        delegate = goodsDelegate,
                        height = commonHeight,
                        blockBackgroundColor = type.blockBackgroundColor,
                        analyticsRecommendationsSource = recommendationBlock,
                        needAddToFavorites = allowFavorite,
                        isExpress = isExpress
                    )
                },
                padding = DesignTokens.paddingNone,
            ),
            backgroundColor = type.blockBackgroundColor,
            titleTextViewBackgroundColor = type.blockBackgroundColor,
            usedInRecyclerView = usedInRecyclerView,
            onBind = {
                // The block-shown event fires only on the first bind
                eventAction.action?.invoke()
                eventAction.action = null
            }
        )
    }
}
