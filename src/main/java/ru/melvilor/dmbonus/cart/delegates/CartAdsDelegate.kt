/*
 * Holds the cart's advertisement block as a nullable ViewBlock state flow, which the cart screen
 * reads through getStateFlows. loadTabletBanner picks the first banner that has a tablet image URL
 * and starts a Glide bitmap load into an AdsBannerTarget that receives this delegate. If no banner
 * qualifies, it publishes an empty ADS_BLOCK section instead. renderCart rebuilds the section from
 * the block already stored, so cart updates keep the current ads content.
 */
package ru.melvilor.dmbonus.cart.delegates

import android.app.Application
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.cart.CartListViewModel.ViewBlock
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class CartAdsDelegate(
    private val feature: FeatureFlagManager,
    private val app: Application,
    internal val adsRepository: AdsSlotLoader,
    private val errorHandlerDelegate: ErrorReporter,
    internal val regionsRepository: RegionRepository,
    internal val deepLink: GoodsDeeplinks,
    internal val promoAnalytics: PromoReporter,
    internal val markAdvertisementDelegate: AdsLabelDelegate
) : CartBaseDelegate() {

    internal val adsState = MutableStateFlow<ViewBlock?>(null)
    private val adsStateFlow = adsState.asStateFlow()

    internal var pendingRequest = false

    override fun getStateFlows(): List<StateFlow<ViewBlock?>> {
        return listOf(adsStateFlow)
    }

    internal fun loadTabletBanner(banners: List<Banner>) {
        // find returns the first match, so for banners A (empty tablet URL) and B (URL set), B is
        // chosen.
        val banner = banners.find { !it.tabletImageUrl.isNullOrEmpty() }
        val url = banner?.tabletImageUrl

        // The url check is needed to smart-cast the nullable property value for load, even though
        // find already guarantees it for a found banner.
        if (banner != null && url != null) {
            Glide.with(app).asBitmap().load(url).into(AdsBannerTarget(banner, url, this@CartAdsDelegate))
        } else {
            adsState.value = newSection("ADS_BLOCK", listOf())
        }
    }

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        showContentLoader: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        // On the first render the flow still holds null, so the section starts with an empty list;
        // later renders reuse the stored block.
        adsState.value = newSection("ADS_BLOCK", adsStateFlow.value?.block ?: listOf())
    }
}
