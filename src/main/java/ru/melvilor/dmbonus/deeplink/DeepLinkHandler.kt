package ru.melvilor.dmbonus.deeplink

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks

/**
 * What screens hold to open a link inside the app; DeepLinkRouter is the one that does it.
 */
interface DeepLinkHandler : GoodsDeeplinks
