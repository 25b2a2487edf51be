/*
 * Extension functions on a nullable AdsCreativeData that share one eligibility test: a creative
 * counts only when isActive is exactly true and adsToken is non-empty.
 */
package ru.melvilor.dmbonus.domain.usersapi.advertisement

import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

object AdsCreativeDataUtils {

    fun AdsCreativeData?.getAdsTokenIfPossible(): String? = if (this == null) {
        null
    } else if (isActive != true || adsToken.isNullOrEmpty()) {
        null
    } else {
        adsToken
    }

    fun AdsCreativeData?.getAdsTrackableViewState(
        isNeedToTrackView: Boolean = false,
        optionalData: ViewsAnalyticsData? = null
    ): ViewState {
        // A null creative and an ineligible creative take the same two branches.
        return if (this == null) {
            if (isNeedToTrackView) {
                ViewState.TrackableState(optionalData = optionalData)
            } else {
                ViewState.DefaultState
            }
        } else if (isActive != true || adsToken.isNullOrEmpty()) {
            if (isNeedToTrackView) {
                ViewState.TrackableState(optionalData = optionalData)
            } else {
                ViewState.DefaultState
            }
        } else {
            // The token is known non-empty here; a null adsExternalId becomes an empty id.
            ViewState.AdvertisementState(
                advertisementId = adsExternalId.orEmpty(),
                token = adsToken.orEmpty(),
                optionalData = optionalData
            )
        }
    }
}
