/*
 * A Glide target that waits for the banner image to load and then publishes the banner as the
 * one-item ads section of the presenter's state. The finished item shows the image by its URL, not
 * by the bitmap Glide delivers. The item also carries a click handler, view-tracking state built
 * from the banner's creative data, and an ad label from the presenter's label delegate. Load
 * start, clear and failure do nothing.
 */
package ru.melvilor.dmbonus.cart.delegates

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class AdsBannerTarget(
    private val banner: Banner,
    private val linkUrl: String,
    private val presenter: CartAdsDelegate
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The analytics link is the banner's own linkUrl, or the target's linkUrl when the banner
        // has none.
        val viewsAnalyticsData = ViewsAnalyticsData(
            id = banner.id,
            viewData = ViewData.CartBanners(banner.title, banner.slotId, banner.linkUrl ?: linkUrl, banner.adsCreativeData?.adsToken),
        )

        // The item id is always "adsbasket", so every banner built here shares one id.
        val adsItem = ImageItemWithAds.State(
            state = ImageItem.State(
                id = "adsbasket",
                icon = ImageValue.Url(linkUrl),
                paddings = DpRectPresets.presetRect090,
                cornerRadius = ImageRound.Radius(8.dp),
                onClick = BannerClickHandler(presenter, banner),
                trackableState = with(AdsCreativeDataUtils) { banner.adsCreativeData.getAdsTrackableViewState(false, viewsAnalyticsData) },
                scaleType = ImageView.ScaleType.FIT_XY,
            ),
            adsState = presenter.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
        )
        // This is null when no ads state exists yet or its block is empty, and then the check
        // below always builds a new section.
        val currentItem = presenter.adsState.value?.block?.firstOrNull()
        // An item equal to the one already shown keeps the block as it is. Any different item replaces
        // it.
        presenter.adsState.value = if ((currentItem as? ImageItemWithAds.State) != adsItem) {
            // The section holds only this item, so any earlier banner in the block is dropped.
            presenter.newSection(id = "ADS_BLOCK", block = listOf(adsItem))
        } else {
            presenter.adsState.value
        }
    }

    /**
     * A failed or cleared load leaves the presenter's ads state as it was.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
    override fun onLoadStarted(placeholder: Drawable?) = Unit
    override fun onLoadFailed(errorDrawable: Drawable?) = Unit
}
