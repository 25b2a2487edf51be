/*
 * Describes the UI state of a recommend banner: a failure flag with a reload callback and the
 * error, the placement id, and an optional loaded content part with sizes, padding, colour, a
 * trackable flag and view and click callbacks.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model

import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel

/**
 * Every field has a default, so RecommendBannerState() is a non-failed state with no content.
 */
data class RecommendBannerState(
    val isBannerFailure: Boolean = false,
    val onBannerReload: (() -> Unit)? = null,
    val bannerThrowable: Throwable? = null,
    val bannerPlacement: String? = null,
    val bannerContent: ContentState? = null,
) {
    data class ContentState(
        val bannerModel: BannerListModel,
        val bannerWidth: Int,
        val bannerHeight: Int,
        val backgroundColor: String?,
        val isTrackable: Boolean,
        val verticalPadding: Int,
        val horizontalPadding: Int,
        val onBannerView: (BannerModel) -> Unit,
        val onBannerClick: (BannerModel) -> Unit
    )
}
