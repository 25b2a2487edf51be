/*
 * Holds a GoodsDeeplinks instance as a public property, with no behaviour.
 */
package ru.melvilor.dmbonus.services.deeplink.handler

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks

class DeepLinkHolder(
    val deepLink: GoodsDeeplinks,
)
