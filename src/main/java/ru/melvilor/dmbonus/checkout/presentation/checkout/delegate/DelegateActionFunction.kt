/*
 * Bundles one of three deferred actions into a no-argument function, picked by caseIndex and run
 * on two untyped arguments only when invoke is called. Each branch casts arg1 and arg2 to its own
 * types, so a mismatched pair throws ClassCastException at call time.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import android.content.Context
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.FullRulesEvent
import ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromocoinsInfoViewModel
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView

class DelegateActionFunction(
    val caseIndex: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    override fun invoke() : Any? {
        // Indexes 0 and 1 return Unit; any other value, negative included, builds a gesture
        // detector and returns it.
        return when (caseIndex) {
            0 -> {
                    arg1 as CheckoutProductsDelegate
                    arg2 as Goods
                    // Labels that map to null are dropped, and a null label list stays null in the
                    // analytics data.
                    arg1.goodsDelegate.addToCart(
                        goodsParams = arg1.productDelegateParamsMapper.map(arg2),
                        analyticsData = GoodsDelegateAnalyticsData(
                            analyticsPage = AnalyticsPage.CHECKOUT_PRODUCTS,
                            labels = arg2.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
                        )
                    )
                Unit
            }
            1 -> {
                arg1 as PromocoinsInfoViewModel
                arg2 as PromocoinsConfig
                    // Short rules just close the sheet; a null sheet type does nothing.
                    when (arg1.sheetType) {
                        is PromocoinsInfoSheetType.ShortRules -> {
                        arg1.promocoinsNav.close()
                        }
                        is PromocoinsInfoSheetType.FullRules -> {
                        val eventData = FullRulesEvent.FullRulesData()
                        // arg2 only gives the campaign alias; the rules URL comes from the view
                        // model's own config, and nothing opens when that config is null.
                        eventData.put(arg2.campaignAlias, "project", null)
                        arg1.promocoinsDialogAnalytics.trackEvent(FullRulesEvent(eventData))
                            arg1.config?.let { arg1.navExternal.openUrl(it.rulesUrl) }
                        }
                        null -> Unit
                    }
                Unit
            }
            else -> {
                arg1 as Context
                arg2 as VideoPlayerItemView

                VideoPlayerItemView.createGestureDetector(arg1, arg2)
            }
        }
    }
}
