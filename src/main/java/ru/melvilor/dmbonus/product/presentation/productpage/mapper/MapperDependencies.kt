/*
 * Bundles a resource provider and a goods deeplink handler into one value that mapper helpers such
 * as UrlDeepLinkHandler take as a single argument.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class MapperDependencies(
    val resManager: ResourceProvider,
    val deepLink: GoodsDeeplinks
)
