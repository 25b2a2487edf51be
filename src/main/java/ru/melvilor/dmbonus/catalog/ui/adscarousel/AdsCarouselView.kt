/*
 * Shows advertising banners in a RecyclerView that snaps to one banner at a time. The adapter is
 * built once, but its callbacks read the state field on each call, so they do nothing until
 * bindBanners stores a state. bindBanners then applies optional spacing, configures and fills the
 * adapter, and may attach a VisibilityTracker that reports through onBannerViewed.
 */
package ru.melvilor.dmbonus.catalog.ui.adscarousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

class AdsCarouselView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs), AdsCarousel.View {

    /**
     * Holds the callbacks and data from the latest bindBanners call; null before the first bind.
     */
    private var state: AdsCarousel.BannerState? = null

    init {
        adapter = AdsCarouselAdapter(
            actionListener = AdsCarouselAdapter.OnActionListener(
                bannerClicked = { banner, position ->
                    state?.bannerClicked?.invoke(
                        banner,
                        position
                    )
                },
                bannerViewed = { banner, position ->
                    state?.bannerViewed?.invoke(
                        banner,
                        position
                    )
                }
            ),
            builderListener = AdsCarouselAdapter.BuilderListener { banner ->
                state?.adsStateBuilder?.invoke(banner.adsCreativeData)
            }
        )
        // Makes a fling settle on a single banner instead of stopping between items.
        PagerSnapHelper().attachToRecyclerView(this)
    }

    /**
     * Passes tracker reports to the state's callback; without a bound state or callback the report
     * is dropped.
     */
    private fun onBannerViewed(advertisementId: String, adsToken: String, data: ViewsAnalyticsData?) {
        state?.visibilityListenerAction?.invoke(advertisementId, adsToken, data)
    }

    override fun bindBanners(state: AdsCarousel.BannerState) {
        this.state = state
        state.dmPadding?.let {
            this.setPaddingOrSkip(it)
        }
        state.dmMargin?.let {
            this.setMarginsOrSkip(it)
        }
        (adapter as AdsCarouselAdapter).itemLayout = R.layout.ads_carousel_item
        (adapter as AdsCarouselAdapter).itemWidthHeight = state.itemsWidthHeight
        (adapter as AdsCarouselAdapter).submitList(state.bannerList)
        // Visibility tracking is set up only when external view data is provided.
        state.externalViewsSet?.let {
            addOnScrollListener(VisibilityTracker(this, it, onViewTracked = ::onBannerViewed))
        }
    }

}
