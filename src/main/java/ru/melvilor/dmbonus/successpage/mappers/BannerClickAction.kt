/*
 * Wraps a banner and its click callback as a function of ImageItem.State. Invoking it ignores the
 * state and passes the banner, even when null.
 */
package ru.melvilor.dmbonus.successpage.mappers

import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.successpage.presentation.delegate.BannerClickReference
import ru.melvilor.dmbonus.ui.image.ImageItem

class BannerClickAction(
    private val onClick: BannerClickReference,
    private val banner: BannerData?
) : Function1<ImageItem.State, Unit> {
    override fun invoke(it: ImageItem.State) {
        onClick.invoke(banner)
    }
}
