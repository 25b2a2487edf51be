package ru.melvilor.dmbonus.deeplink

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks

/**
 * What screens hold to open a link inside the app; DeepLinkRouter is the one that does it.
 */
interface DeepLinkHandler : GoodsDeeplinks {

    /** Opens url (a screen of the app, or the browser), reported as opened from source. */
    fun handle(url: String, source: Analytics.DeepLinkSource)
}
