/*
 * Builds one full-width promo banner card from a drawable resource and appends it to the caller's
 * list. View tracking and click handling are both tied to the banner key and position. The card's
 * view data carries onView, so visibility tracking reports that pair back, while BannerStateClick
 * reports the same pair on click. Every card gets the same padding, corner preset and a 360:104
 * image ratio.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.mapper

import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class PromoBannerMapper {
    companion object {
        private val horizontalPadding = 16f.dp
        /**
         * Used as the height part of the image ratio, against aspectWidth as the width: a 720 px
         * wide image comes out 720 × 104 / 360 = 208 px tall.
         */
        const val aspectRatio = 104f
        const val aspectWidth = 360f

        @JvmStatic
        fun addBannerState(
            items: ArrayList<PromoCardItem.State>,
            bannerKey: String,
            imageId: Int,
            position: Int,
            onClick: (String, Int) -> Unit,
            onView: (String, Int) -> Unit
        ) {
            // Key "promo" gives id "banner_promo_view"; adding the same key twice yields two cards
            // with equal ids.
            val bannerId = "banner_${bannerKey}_view"

            val imageData = ImageValue.Res(res = imageId)

            // The analytics id is the raw key, not bannerId, so view events carry the key itself.
            val trackable = ViewState.TrackableState(
                analyticsData = ViewsAnalyticsData(
                    id = bannerKey,
                    viewData = ViewData.CabinetMainBanner(
                        position = position,
                        onView = onView
                    )
                )
            )

            val bannerClick = BannerStateClick(
                bannerKey = bannerKey,
                onClickFunction = onClick,
                position = position
            )

            // Appends to the passed list in place, so the order of calls fixes the order of the
            // banners.
            items.add(
                PromoCardItem.State(
                    id = bannerId,
                    imageData = imageData,
                    width = ViewGroup.LayoutParams.MATCH_PARENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    backgroundColor = null,
                    padding = horizontalPadding,
                    imageRatio = ImageRatio(aspectWidth = aspectWidth, aspectHeight = aspectRatio),
                    corners = DpRectPresets.presetRect111,
                    interaction = trackable,
                    onClick = bannerClick
                )
            )
        }
    }
}
