/*
 * Handles clicks on main page banners, goods and URLs. Most navigation goes through the goods
 * deeplink handler with the MAIN(0) source. Banner clicks first report a promo event. Goods clicks
 * open the product screen directly.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator

class MainPageBannerClickHandler(
    val userActionsAnalytics: MainPageReporter,
    val promoAnalytics: PromoReporter,
    val deepLink: GoodsDeeplinks,
    val navProduct: ProductNavigator,
    val app: Application
) {

    companion object {
        val actionsUrlPattern = """http[s]*://[A-z.]*(petshop\.example|kidshop\.(ru|kz|by)\.example)/actions/*""".toRegex()
    }

    fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val path = (uri.path ?: "").trim()
        // A URL with no real path is opened by an external viewer. NEW_TASK is needed because the
        // start uses the Application context. If the launch throws, the deeplink handler takes the
        // URL instead.
        if (path.isEmpty() || path == "/") {
            try {
                app.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception){
                deepLink.handleWithAnalytics(deeplink = url, analyticsFrom = Analytics.GoodsViewFrom.MAIN(0))
            }
        } else {
            // Only actions-page URLs report onScrolled; every other path URL goes straight to the
            // deeplink handler.
            if (actionsUrlPattern.matches(url)) {
                userActionsAnalytics.onScrolled()
            }
            deepLink.handleWithAnalytics(deeplink = url, analyticsFrom = Analytics.GoodsViewFrom.MAIN(0))
        }
    }

    fun onBannerClick(
        url: String,
        bannerId: String,
        bannerName: String,
        adsToken: String,
        mainPageBlockAnalytics: Analytics.MainPageAnalytics
    ) {
        // The promo event is reported before navigation, with the element's position.
        promoAnalytics.onPromoShown(
            trackable = PromoBannerTrackable(
                bannerId,
                bannerName,
                mainPageBlockAnalytics.elementOrder.toString(),
                null,
                adsToken,
                AnalyticsPage.MAIN.value,
                Analytics.BlockType.UNDEFINED.value
            )
        )
        deepLink.handleWithAnalytics(deeplink = url, analyticsFrom = Analytics.GoodsViewFrom.MAIN(0))
    }

    /**
     * A null source falls back to MAIN(0), and the goods parentId is passed as the variant.
     */
    fun onGoodsClick(goods: Goods, from: Analytics.GoodsViewFrom? = null) {
        navProduct.openProduct(
            productId = goods.id,
            variantId = goods.parentId,
            viewFrom = from ?: Analytics.GoodsViewFrom.MAIN(0)
        )
    }
}
