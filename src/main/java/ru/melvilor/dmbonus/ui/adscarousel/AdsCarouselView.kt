/*
 * Shows banners in a RecyclerView that implements AdsCarousel.View. The adapter is created once in
 * init. Its callbacks read the current state only when they fire, so each bindBanners call swaps
 * in new behaviour without rebuilding the adapter. bindBanners stores the state, applies optional
 * padding and margin, sets the item layout and size, and submits the banners. When an external
 * views set is given, it also registers a scroll listener that reports visible banners through
 * onBannerViewed.
 */
package ru.melvilor.dmbonus.ui.adscarousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s
import ru.melvilor.dmbonus.ext.applyDmMargin
import ru.melvilor.dmbonus.ext.applyDmPadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.visibilityListener.ViewVisibilityListener
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class AdsCarouselView : RecyclerView, AdsCarousel.View {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This is lateinit, so any adapter callback that fires before the first bindBanners throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: AdsCarousel.BannerState

    init {
        adapter = AdsCarouselAdapter(
            AdsCarouselAdapter.OnActionListener(
                { banner, index -> state.bannerViewed?.invoke(banner, index) },
                { banner, index -> state.bannerClicked.invoke(banner, index) }
            ),
            AdsCarouselAdapter.BuilderListener {
                state.adsStateBuilder.invoke(it.adsCreativeData)
            }
        )
        s().attachToRecyclerView(this)
    }

    /**
     * Forwards visibility reports to the caller's action and does nothing when
     * visibilityListenerAction is null.
     */
    private fun onBannerViewed(advertisementId: String, adsToken: String, data: ViewsAnalyticsData?) {
        state.visibilityListenerAction?.invoke(advertisementId, adsToken, data)
    }

    override fun bindBanners(state: AdsCarousel.BannerState) {
        // This is assigned before submitList, so any adapter callbacks triggered by the new list
        // already see this state.
        this.state = state
        state.dmPadding?.let { applyDmPadding(it) }
        state.dmMargin?.let { applyDmMargin(it) }
        (adapter as AdsCarouselAdapter).setItemLayout(R.layout.ads_carousel_item)
        (adapter as AdsCarouselAdapter).setItemWidthHeight(state.itemsWidthHeight)
        (adapter as AdsCarouselAdapter).submitList(state.bannerList)
        // Inside run, this refers to externalViewsSet, which is handed to the listener together
        // with the carousel view itself.
        state.externalViewsSet?.run {
            addOnScrollListener(
                ViewVisibilityListener(
                    this@AdsCarouselView,
                    false,
                    this,
                    onViewVisibleAction = ::onBannerViewed
                )
            )
        }
    }
}
