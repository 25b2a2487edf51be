/*
 * Holds a prize screen's expanded flag and its mappers, and decides where a tapped link opens. The
 * function objects in this package keep a reference to one delegate and call into it: link
 * callbacks end in openLink, and ToggleExpandedFunction flips expanded. The constructor parameters
 * are only copied into public properties for those callers.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeFaqItemMapper
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.PrizeMapperFactory
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class PrizeLinkDelegate(
    battlePassPrizeFaqItemMapper: PrizeFaqItemMapper,
    battlePassPrizeTextItemMapper: PrizeMapperFactory,
    navWebView: WebViewOpener,
    deepLink: GoodsDeeplinks
) : BaseDelegate() {
    /**
     * Starts false; ToggleExpandedFunction inverts it and then calls parentListener.onSuccess.
     */
    var expanded: Boolean = false
    val faqItemMapper: PrizeFaqItemMapper = battlePassPrizeFaqItemMapper
    val textItemMapper: PrizeMapperFactory = battlePassPrizeTextItemMapper
    val webView: WebViewOpener = navWebView
    val deepLink: GoodsDeeplinks = deepLink

    // Links the deep link handler supports are handled there, anything else opens in a web view.
    fun openLink(link: String) {
        if (deepLink.isSupported(link, false)) {
            // The return keeps a link the deep link handler accepted from also opening in a web
            // view.
            deepLink.handleWithAnalytics(link, Analytics.GoodsViewFrom.RAFFLE_BATTLE_PASS(0))
            return
        }
        // The web view opens with its close button hidden.
        webView.openWebView(link, closeBtnArgs = CloseBtnArgs.Hidden)
    }
}
