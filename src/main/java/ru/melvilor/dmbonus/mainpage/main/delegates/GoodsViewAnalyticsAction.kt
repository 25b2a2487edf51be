/*
 * A URL callback that opens the goods list through the owner's catalog navigation, with
 * Analytics.GoodsViewFrom.MAIN(0) as the source.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics

internal class GoodsViewAnalyticsAction(private val receiver: ZoozavrBlockDelegate) : ((String) -> Unit) {
    override fun invoke(url: String) {
        receiver.navCatalog.openGoodsList(url, Analytics.GoodsViewFrom.MAIN(0), null)
    }
}
