package ru.melvilor.dmbonus.cart.delegates

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Glide target for a cart ad banner. The bitmap itself is unused: its arrival triggers building an
 * item that loads linkUrl by URL.
 */
class AdsBannerTarget(
    private val banner: Banner,
    private val linkUrl: String,
    private val presenter: CartAdsDelegate
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val viewsAnalyticsData = ViewsAnalyticsData(
            id = banner.id,
            viewData = ViewData.CartBanners(banner.title, banner.slotId, banner.linkUrl ?: linkUrl, banner.adsCreativeData?.adsToken),
        )

        val adsItem = ImageItemWithAds.State(
            state = ImageItem.State(
                id = "adsbasket",
                url = ImageValue.Url(linkUrl),
                container = DpRectPresets.presetRect090,
                imageRound = ImageRound.Radius(8.dp),
                action = BannerClickHandler(presenter, banner),
                advertisementState = AdsCreativeDataUtils.getAdsTrackableViewState(banner.adsCreativeData, false, viewsAnalyticsData),
                imageScaleType = ImageView.ScaleType.FIT_XY,
            ),
            adsLabelState = presenter.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
        )
        val currentItem = presenter.adsState.value?.items?.firstOrNull()
        // An item equal to the one already shown empties the block. Any different item replaces
        // it.
        presenter.adsState.value = if ((currentItem as? ImageItemWithAds.State) != adsItem) {
            presenter.renderBlock(id = "ADS_BLOCK", items = listOf(adsItem))
        } else {
            presenter.renderBlock(id = "ADS_BLOCK", items = emptyList<RecyclerItem>())
        }
    }

    /**
     * Start, clear and failure events leave the ads block unchanged.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
    override fun onLoadStarted(placeholder: Drawable?) = Unit
    override fun onLoadFailed(errorDrawable: Drawable?) = Unit
}
