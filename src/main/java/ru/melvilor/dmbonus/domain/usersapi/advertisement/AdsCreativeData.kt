/*
 * Holds one advertising creative as a Parcelable value whose fields are all optional, and its
 * companion forwards to the AdsCreativeDataUtils extensions so callers can get the token or the
 * tracking state without importing that object.
 */
package ru.melvilor.dmbonus.domain.usersapi.advertisement

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData

/**
 * Every field defaults to null, so a creative built from partial data still parcels; the utilities
 * treat a null isActive as inactive.
 */
@Parcelize
data class AdsCreativeData(
    val adsCreativeId: Long? = null,
    val operatorId: Long? = null,
    val adsExternalId: String? = null,
    val isActive: Boolean? = null,
    val adsToken: String? = null,
    val hasAdsLabel: Boolean? = null,
    val organizationInn: String? = null,
    val organizationName: String? = null,
    val isSocialAds: Boolean? = null
) : Parcelable {
    companion object {
        /** The creative's token when it is active and has one (AdsCreativeDataUtils), else null. */
        fun getAdsTokenIfPossible(data: AdsCreativeData?): String? = with(AdsCreativeDataUtils) { data.getAdsTokenIfPossible() }

        /** The creative's tracking state (AdsCreativeDataUtils); a view in a list is tracked even without ads. */
        fun getAdsTrackableViewState(creativeData: AdsCreativeData?, inList: Boolean, visibilityData: VisibilityData?): ViewState =
            with(AdsCreativeDataUtils) {
                // The inList flag becomes isNeedToTrackView, which only matters when the creative
                // has no usable ad.
                creativeData.getAdsTrackableViewState(
                    isNeedToTrackView = inList,
                    optionalData = visibilityData?.let {
                        // Only BannerInfo visibility supplies a title; for any other visibility
                        // kind the title passed on is null.
                        ViewsAnalyticsData(it.id, (it.viewVisibility as? ViewVisibility.BannerInfo)?.title, position = it.position)
                    },
                )
            }
    }
}
