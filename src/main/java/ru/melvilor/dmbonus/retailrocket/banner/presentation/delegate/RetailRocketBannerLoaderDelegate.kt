/*
 * Turns a banner placement request into a RecommendBannerState, loading banners through
 * LoadBannersUseCase and sending monitoring and analytics events. invoke drives the flow.
 * fetchBanner wraps the load in a Result. A failure is logged and becomes either a reloadable
 * failure state or null. A success is logged, sized to the screen and packaged with view and click
 * callbacks. The once-per-placement logs rely on the loadedPlacements and shownBanners sets held
 * by BannerMetricsTracker, so every call using the same tracker instance shares them.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.BannerPlacement
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerInput
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.LoadBannersUseCase
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.analytics.BannerAnalyticsHub
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.action.metrics.BannerMetricsTracker
import ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.state.BannerErrorState
import kotlin.coroutines.cancellation.CancellationException

class RetailRocketBannerLoaderDelegate(
    private val getBannerUseCase: LoadBannersUseCase,
    bannerMapper: BannerErrorState,
    val bannerAnalytics: BannerAnalyticsHub,
    val bannerMetrics: BannerMetricsTracker
) {

    /**
     * Any throwable from the use case except cancellation is returned as a failure instead of propagating.
     */
    suspend fun fetchBanner(
        placement: BannerPlacement,
        bannerType: RecommendBannerInput.BannerRequest?
    ): Result<BannerListModel> =
        try {
            // The request carries the placement id plus the banner request's placementIds, which
            // are null when no banner request is given.
            Result.success(
                getBannerUseCase(
                    LoadBannersUseCase.BannerRequest(placement.id, bannerType?.placementIds)
                )
            )
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still reaches the caller;
            // otherwise the Throwable catch below would turn it into an ordinary failure result.
            throw cancellation
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }

    suspend operator fun invoke(bannerInput: RecommendBannerInput): RecommendBannerState? {
        val result = fetchBanner(bannerInput.bannerPlacement, bannerInput.bannerRequest)
        val error = result.exceptionOrNull()
        // exceptionOrNull is non-null only for a failed Result, so this branch takes every load
        // error.
        return if (error is Throwable) {
            bannerMetrics.monitoring.sendMessage(
                LogMessage.ErrorMessage(
                    "recommendation_banner",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    data = listOf("placement_id" to bannerInput.bannerPlacement.id),
                    error = error
                )
            )
            // Without a banner request the caller gets null. With one, the state keeps the error
            // and the input content's reload callback, which is null when bannerContent is null.
            if (bannerInput.bannerRequest != null) {
                RecommendBannerState(
                    isBannerFailure = true,
                    onBannerReload = bannerInput.bannerContent?.onReload,
                    bannerThrowable = error,
                    bannerPlacement = bannerInput.bannerPlacement.id,
                    bannerContent = null
                )
            } else {
                null
            }
        } else {
            // The failure branch has taken all errors, so getOrThrow returns the loaded model
            // here.
            val bannerModel = result.getOrThrow()
            val placementId = bannerInput.bannerPlacement.id
            val bannerType = bannerModel.type
            val fromScreen = bannerInput.bannerFromScreen
            // The load event is reported only once per placement
            if (bannerMetrics.loadedPlacements.add(placementId)) {
                bannerMetrics.monitoring.sendMessage(
                    LogMessage.NormalMessage(
                        "recommendation_banner",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        data = listOf(
                            "placement_id" to placementId,
                            "type" to bannerModel.type,
                            "count" to bannerModel.data.size
                        )
                    )
                )
            }
            // Item view analytics go out on every successful call, unlike the load log above.
            bannerAnalytics.sendBannerItemsViews(placementId, fromScreen, bannerModel)
            // These local functions capture placementId, bannerType and fromScreen and are handed
            // to the content state as references, so the UI can call them later.
            fun onView(bannersResponse: BannerModel) {
                // The view event is reported only once per placement
                if (bannerMetrics.shownBanners.add(placementId)) {
                    bannerMetrics.monitoring.sendMessage(
                        LogMessage.NormalMessage(
                            "recommendation_banner_viewed",
                            importance = LogMessage.MessageImportance.CRITICAL,
                            data = listOf("placement_id" to placementId, "type" to bannerType)
                        )
                    )
                }
                // The analytics view event is sent on every call, even after the monitoring log
                // has been sent once.
                bannerAnalytics.sendBannerViewEvent(placementId, fromScreen, bannerType, bannersResponse)
            }
            fun onClick(banner: BannerModel) {
                // The caller's click handler gets the banner's urlClick first, then the log and
                // analytics are sent on every click.
                bannerInput.bannerContent?.onBannerClick?.invoke(banner.urlClick)
                bannerMetrics.monitoring.sendMessage(
                    LogMessage.NormalMessage(
                        "recommendation_banner_clicked",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        data = listOf("placement_id" to placementId, "type" to bannerType)
                    )
                )
                bannerAnalytics.sendBannerClickEvent(placementId, fromScreen, bannerType, banner)
            }
            val content = bannerInput.bannerContent
            val verticalPadding = content?.width.orZeroInt()
            val horizontalPadding = content?.height.orZeroInt()
            val bannersCount = bannerModel.data.size
            // Pixel width divided by density gives density-independent units, e.g. 1080 / 2.75 =
            // 392.
            val screenWidth = (ScreenMetrics.screenWidth() / ScreenMetrics.density()).toInt()
            val paddings = horizontalPadding * 2
            // With screenWidth 392 and horizontalPadding 16, paddings is 32 and available width is
            // 360. Several banners take 360 - 28.8 = 331.2, truncated to 331.
            val bannerWidth = if (bannersCount > 1) {
                // Several banners: leave part of the next one visible
                val availableWidth = (screenWidth - paddings).toDouble()
                (availableWidth - 0.08 * availableWidth).toInt()
            } else {
                // This expression reduces to screenWidth minus paddings, so one banner with the
                // same numbers is about 360 wide.
                val fullWidth = screenWidth.toDouble()
                (fullWidth - (1 - (screenWidth - paddings) / fullWidth) * fullWidth).toInt()
            }
            // With bannerWidth 331, the height is 135 * 331 / 344 ≈ 129.9, truncated to 129. The
            // content is visible only when the input content exists and its isVisible is true.
            RecommendBannerState(
                bannerPlacement = placementId,
                bannerContent = RecommendBannerState.ContentState(
                    bannerModel,
                    bannerWidth,
                    // Height keeps the 344:135 aspect ratio
                    (135 * (bannerWidth.toFloat() / 344)).toInt(),
                    null,
                    content?.isVisible == true,
                    verticalPadding,
                    horizontalPadding,
                    ::onView,
                    ::onClick
                )
            )
        }
    }
}
