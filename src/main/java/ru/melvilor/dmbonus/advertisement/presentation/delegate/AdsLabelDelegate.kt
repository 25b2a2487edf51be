/*
 * Builds the state of the advertisement label for an ad creative, or returns null when the
 * creative should show no label. The label text depends on whether the creative is social
 * advertising. The click handler opens the creative's details when the creative carries any
 * identifying data, and otherwise shows an error snackbar.
 */
package ru.melvilor.dmbonus.advertisement.presentation.delegate

import android.view.View
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.advertisement.nav.AdvertisementNavigation
import ru.melvilor.dmbonus.advertisement.presentation.mapper.AdvertisementMapper
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy as lazyUnsafe
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AdsLabelDelegate(
    feature: FeatureFlagManager,
    private val markAdvertisementItemMapper: AdvertisementMapper,
    private val navigation: AppNavigator,
    private val navAdvertisement: AdvertisementNavigation,
    private val resManager: ResourceProvider
) {

    /**
     * The flag is read on first access of this property and then reused, so a later change to the
     * flag does not affect this delegate instance.
     */
    private val adsFeatureEnabled by lazyUnsafe { feature.isEnabled(FeatureFlag.MarkAdvertisementInfoFeature) }

    fun createLabelState(
        data: AdsCreativeData?,
        margins: DpRect = DpRectPresets.presetRect054,
        forceClick: Boolean = false
    ): AdsLabelItem.State? {
        // Null data and a false or null hasAdsLabel both end at the null return below.
        if (data?.hasAdsLabel == true) {
            // The text comes from the mapper's resource provider, while the snackbar text in the
            // click handler uses this class's own provider.
            return AdsLabelItem.State(
                value = if (data?.isSocialAds == true) markAdvertisementItemMapper.resManager.getString(R.string.social_advertisement_plaque) else markAdvertisementItemMapper.resManager.getString(R.string.advertisement_plaque),
                margins = margins,
                // The label is clickable only when the feature is on or the caller forces it
                onClick = { _: View ->
                    if (data != null) {
                        // Any one non-empty field is enough to open the creative. For example, a
                        // null token, an empty INN and the name "Shop" still open it.
                        if (!data.adsToken.isNullOrEmpty() || !data.organizationInn.isNullOrEmpty() || !data.organizationName.isNullOrEmpty()) {
                            navAdvertisement.openCreative(data)
                        } else {
                            // Reached only when the token, INN and name are all null or empty.
                            navigation.showSnackbar(resManager.getString(R.string.something_went_wrong_toast_error))
                        }
                    }
                }.takeIf { adsFeatureEnabled || forceClick }
            )
        }
        return null
    }
}
