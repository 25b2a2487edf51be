/*
 * Routes page-constructor action payloads to navigation, deeplink handling, a customization sheet
 * or a screen refresh. handleAction picks a branch by payload type, and the URL-like payloads go
 * through openDeepLink, which passes the link to GoodsDeeplinks with a source chosen from the
 * isCustomization flag. Relative URLs are resolved against the site URL first, and clicks on
 * customization banners are reported to PromoReporter before navigating.
 */
package ru.melvilor.dmbonus.pageconstructor.common.delegate

import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.ext.withUtmSourceMp
import ru.melvilor.dmbonus.model.customization.CustomizationbottomSheetModel
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.pageconstructor.common.model.UrlClick
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorStateValues
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData

class PageActionDelegate(
    private val navExternal: AppNavigator,
    private val navCatalog: CatalogNavigator,
    private val deepLink: GoodsDeeplinks,
    private val promoAnalytics: PromoReporter,
) {

    /**
     * The when is the expression body, so it must be exhaustive over PageConstructorActionPayload,
     * and a new payload subtype won't compile until it gets a branch here. isCustomization only
     * matters for the branches that reach openDeepLink.
     */
    fun handleAction(
        action: PageConstructorActionPayload,
        updateScreen: () -> Unit,
        isCustomization: Boolean
    ) = when (action) {
        is PageConstructorActionPayload.MenuClick -> {
            openDeepLink(action.url, isCustomization)
        }
        is PageConstructorActionPayload.ProductsButton -> {
            openDeepLink(action.url, isCustomization)
        }
        is PageConstructorActionPayload.VideoClick -> {
            navExternal.saveValue(action.url, "com.google.android.youtube")
        }
        is PageConstructorActionPayload.PopupOrUrlAction.Url -> {
            val urlStr = action.url
            val analyticsData = action.analyticsData

            // Absolute http(s) links are kept as they are. Anything else is treated as a site
            // path, so "/catalog/x" becomes AppConfig.siteUrl + "/catalog/x" with withUtmSourceMp
            // applied.
            val url = if (urlStr.startsWith("https://") || urlStr.startsWith("http://")) Uri.parse(urlStr)
            else Uri.parse(AppConfig.siteUrl.plus(urlStr)).withUtmSourceMp()

            val viewData = analyticsData?.viewData
            // Only customization banners are tracked, and passing this check also means
            // analyticsData is non-null. The report uses the raw urlStr rather than the resolved
            // URL, and a missing title becomes an empty string.
            if (viewData is ViewData.CustomizationBanners) {
                val promo = PromoBannerTrackable(
                    promoId = analyticsData.id,
                    promoName = viewData.title ?: "",
                    promoPosition = viewData.position?.toString(),
                    promoReferUrl = urlStr,
                    promoCreativeToken = viewData.adsToken,
                    creativeSlot = AnalyticsPage.PRODUCT_LIST.value,
                    from = Analytics.BlockType.UNDEFINED.value
                )
                promoAnalytics.onPromoShown(promo)
            }

            openDeepLink(url.toString(), isCustomization)
        }
        is PageConstructorActionPayload.PopupOrUrlAction.Popup -> {
            val model = CustomizationbottomSheetModel(action.title, action.text)
            navCatalog.showCustomizationSheet(model)
        }
        is PageConstructorActionPayload.PageConstructorEvent -> {
            // Event, Text and state payloads only ask the caller to redraw through updateScreen.
            updateScreen()
        }
        is PageConstructorActionPayload.SocialsClick -> {
            navExternal.saveValue(action.url, action.appPackage)
        }
        is UrlClick -> {
            openDeepLink(action.url, isCustomization)
        }
        is PageConstructorActionPayload.Text -> {
            updateScreen()
        }
        is PageConstructorStateValues -> {
            updateScreen()
        }
    }

    private fun openDeepLink(deepLinkStr: String, isCustomization: Boolean) {
        // Only the source tag depends on isCustomization; the analytics origin is always
        // UNDEFINED_DEEPLINK.
        val from = if (isCustomization) DeeplinkSource.Customization else DeeplinkSource.Unknown
        val analyticsFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
        deepLink.handleWithAnalytics(deepLinkStr, analyticsFrom, from)
    }
}
