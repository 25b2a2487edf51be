/*
 * Lets a function that takes ImageItem.State drive a GiftBannerLinkClick bound to one fixed key.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.mapper

import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant.GiftBannerLinkClick
import ru.melvilor.dmbonus.ui.image.ImageItem

/** Передаёт сохранённый ключ в обработчик клика по изображению. */
internal class ImageStateCallback(
    private val callback: GiftBannerLinkClick,
    private val key: String,
) : Function1<ImageItem.State, Unit> {
    /**
     * The state is never read, so each invocation forwards the same key.
     */
    override fun invoke(state: ImageItem.State) {
        callback(key)
    }
}
