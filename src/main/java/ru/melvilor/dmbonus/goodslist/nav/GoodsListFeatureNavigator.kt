/*
 * Implements GoodsListController by turning each call into a navigation action on the
 * NavigationHost. Arguments are packed into a Bundle under fixed string keys. showGoods opens the
 * search results list. updateMode may first open the cabinet birthday screen, then always opens
 * the plain goods list. refresh pops the back stack using the same action id that showGoods
 * navigates with, so it has to stay in step with the search destination.
 */
package ru.melvilor.dmbonus.goodslist.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class GoodsListFeatureNavigator(
    private val navCabinet: CabinetNavigator,
    private val navigatorDelegate: NavigationHost
):GoodsListController {

    override fun showGoods(
        goodsFilter: GoodsFilter,
        viewFrom: Analytics.GoodsViewFrom,
        positionInList: Int,
        categoryPreffix: String?,
        searchInitiator: Analytics.GoodsListAnalyticsEvent?,
        isFromBannerOrDeeplink: Boolean
    ) {
            bundleOf(
                "ARG_VIEW_FROM" to viewFrom,
                "ARG_VIEW_TYPE" to Analytics.ProductViewFrom.Search(0),
                "GOODS_FILTER_STATE_KEY" to goodsFilter,
                "ARG_POSITION_IN_LIST" to positionInList,
                "CATEGORY_PREFFIX_STATE_KEY" to categoryPreffix,
                "FROM_BANNER_OR_DEEPLINK" to isFromBannerOrDeeplink
            ).let {
                // The SEARCH_INITIATOR entry is added only when an initiator is given, stored as
                // its name string, so a missing key means there was no initiator.
                searchInitiator?.let { event -> it.putString("SEARCH_INITIATOR", event.name) }
                navigatorDelegate.navigate(
                    actionId = R.id.action_global_open_search_goods_list,
                    bundle = it
                )
            }
    }

    override fun refresh() {
        // Uses the search results action id that showGoods navigates with, and passes false as the
        // flag.
        navigatorDelegate.popBackStackUntil(R.id.action_global_open_search_goods_list, false)
    }

    override fun updateMode(isShipTypeSelected: Boolean, isFromMainPage: Boolean, goodsListType: GoodsListType) {
        // Opening the birthday screen does not stop the goods list navigation below, which runs in
        // both branches.
        if(isShipTypeSelected) {
            navCabinet.openBirthday()
        }
        // Here the view source is always FAVORITES(0), and the bundle carries the request type and
        // the main-page flag.
        bundleOf(
            "ARG_VIEW_FROM" to Analytics.GoodsViewFrom.FAVORITES(0),
            "ARGS_REQUEST_TYPE" to goodsListType,
            "ARGS_IS_FROM_MAIN_PAGE" to isFromMainPage,
        ).let { bundle ->
            navigatorDelegate.navigate(
                R.id.action_global_open_goods_list,
                bundle,
            )
        }
    }
}
