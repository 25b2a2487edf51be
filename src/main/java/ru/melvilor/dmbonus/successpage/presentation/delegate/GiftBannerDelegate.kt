/*
 * Drives the gift banner on the success page. When the feature flag is on, load() collects the
 * banner use case and turns each phase into a container state through bannerMapper, then publishes
 * it on bannerState: shimmer first, then the image or an error. The image item's view and click
 * callbacks lead back into the two analytics methods, and a click also opens the banner's deep
 * link. The error state's reload action calls load() again.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.successpage.domain.ThankYouBannerUseCase
import ru.melvilor.dmbonus.successpage.mappers.GiftBannerState
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.getDataOrNull
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R as ZooR

class GiftBannerDelegate(
    private val getGiftBannerInteractor: ThankYouBannerUseCase,
    private val bannerMapper: GiftBannerState,
    private val navExternal: AppNavigator,
    private val promoAnalytics: PromoReporter,
    feature: FeatureFlagManager
) : SuccessPageBaseDelegate() {
    
    /**
     * Read through a delegate from the flag manager; when false, load() returns at once and
     * bannerState stays null.
     */
    private val giftBannerEnabled by feature.lazyBooleanFlag(FeatureFlag.TYPGiftBannerFeature)
    
    /**
     * Null means no banner item: it stays null until load() runs with the flag on, and goes back
     * to null when a load yields no data.
     */
    val bannerState = MutableStateFlow<RecyclerContainerItem.State?>(null)
    
    // Shows a shimmer while loading, the banner on success and a reloadable error on failure.
    fun load() {
        if (!giftBannerEnabled) return
        // Each call launches a new collection in delegateScope, including calls from the reload
        // action. getDataOrNull turns the use case result into a nullable BannerData.
        getGiftBannerInteractor.execute(Unit, GeneralExceptionHandlerParams.DEFAULT)
            .map { it.getDataOrNull() }
            .onEach(::setSuccessState)
            .onEach {
                // Runs after setSuccessState for every emission, including null data, so the
                // parent hears of success even when the banner is hidden.
                this@GiftBannerDelegate.parentListener?.onSuccess()
            }.catch {
                bannerState.value = bannerMapper.toContainerState(
                    RequestState.Error(
                        "banner_gift_error_view",
                        height = bannerMapper.previewWidth,
                        background = ZooR.color.colorTransparent,
                        reloadClicked = GiftBannerReloadAction(this@GiftBannerDelegate)
                    )
                )
            }.onStart {
                bannerState.value = bannerMapper.toContainerState(
                    ShimmerItem.State(
                        id = "banner_gift_loading_view",
                        width = -1,
                        height = bannerMapper.previewWidth,
                        backgroundRes = UiR.drawable.background_rounded_corner_surface_secondary_8
                    )
                )
            }.launchIn(delegateScope)
    }

    /**
     * Null data replaces the shimmer with null, so the placeholder disappears when nothing is
     * returned.
     */
    private fun setSuccessState(data: BannerData?){
        bannerState.value = data?.let { banner ->
            bannerMapper.toContainerState(
                ImageItem.State(
                    "banner_gift_success_view",
                    ImageValue.Url(banner.image),
                    scaleType = ImageView.ScaleType.FIT_XY,
                    cornerRadius = ImageRound.Radius(16.dp),
                    onView = { onViewAnalyticsBanner(banner) },
                    onClick = { onClickBanner(banner) }
                )
            )
        }
    }
    
    /**
     * The tracking event is sent before navigating, so it is already recorded if openDeepLink
     * fails.
     */
    fun onClickBanner(data: BannerData) {
        promoAnalytics.onPromoShown(
            PromoBannerTrackable(
                data.id,
                data.title,
                promoCreativeToken = data.adsCreativeData.adsToken,
                creativeSlot = "success_page",
                from = Analytics.BannerBlockType.BANNERS_COLUMN.value
            )
        )

        navExternal.openDeepLink(data.url)
    }

    /**
     * Wired to the image item's onView callback; uses the same id, title, token, slot and block
     * type as onClickBanner.
     */
    fun onViewAnalyticsBanner(data: BannerData) {
        val adsToken = data.adsCreativeData.adsToken
        promoAnalytics.onPromoClosed(
            PromoBannerTrackable(
                data.id,
                data.title,
                promoCreativeToken = adsToken,
                creativeSlot = "success_page",
                from = Analytics.BannerBlockType.BANNERS_COLUMN.value
            )
        )
    }
}
