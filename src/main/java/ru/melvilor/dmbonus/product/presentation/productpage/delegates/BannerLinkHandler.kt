/*
 * Sends the receiver's banner link to its deep-link navigator when invoked; a null banner or an
 * empty URL makes the call a no-op.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.ui.image.ImageItem

internal class BannerLinkHandler(private val receiver: ProductBannerDelegate2) {

    operator fun invoke(state: ImageItem.State) {
        if (receiver.banner?.linkUrl.orEmpty().isNotEmpty()) {
            receiver.deepLink.navigate(receiver.banner?.linkUrl.orEmpty())
        }
    }
}
