/*
 * Builds the gift block of a cheque, but only when a feature flag is on and the cheque carries a
 * gift link. With an image URL it shows a clickable banner sized to the screen width; without one
 * it shows a plain gift purchase item. Either way, a tap opens the link through the browser opener
 * with a title taken from string resources.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.variant

import android.widget.ImageView
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.browserpage.api.BrowserOpener
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeMapperExtras
import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GiftBlockDelegate(
    feature: FeatureFlagManager,
    blockMapper: ChequeMapperExtras,
    private val resManager: ResourceProvider,
    private val navigation: BrowserOpener
) : ChequeBlockDelegate {

    /**
     * Checked together with the link on each createItems call; when false, no gift rows are
     * produced.
     */
    private val giftBannerEnabled by feature.lazyBooleanFlag(FeatureFlag.ElectronicReceiptGiftBannerFeature)

    override fun supports(type: ChequeCustomizationBlockType): Boolean {
        return type == ChequeCustomizationBlockType.GIFT
    }

    override fun createItems(type: ChequeTypeOut, model: Cheque): List<RecyclerItem>? {
        val giftLinkUrl = model.giftPurchase?.giftLinkUrl
        // Both conditions must hold, so a cheque with a link but a disabled flag falls through to
        // null.
        if (giftBannerEnabled && giftLinkUrl != null) {
            val giftUrlImage = model.giftPurchase?.giftUrlImage
            return listOf(
                if (giftUrlImage.isNullOrEmpty()) {
                    GiftPurchaseItem.State(
                        "cheque_gift_purchase_item_view",
                        giftLinkUrl,
                        ::onLinkClick
                    )
                } else {
                    // Banner spans the screen width and keeps a 360:135 aspect ratio
                    val width = (ScreenMetrics.screenWidth() / ScreenMetrics.density()).toInt()
                    val widthF = width.toFloat()
                    // Width is the screen width in dp. For example, 1080 px at density 3.0 gives
                    // 360 dp and a height of 135. At 411 dp the height is 135 * 411 / 360 =
                    // 154.125, truncated to 154.
                    val height = (135 * (widthF / 360)).toInt()
                    // The container is 32 dp taller than the image, for example 186 dp for a 154
                    // dp image. The click lambda captures giftLinkUrl.
                    ImageItem.State(
                        id = "cheque_gift_banner_item_view",
                        icon = ImageValue.Url(giftUrlImage),
                        paddings = DpRectPresets.presetRect046,
                        ratio = ImageRatio(
                            width = widthF,
                            height = height.toFloat(),
                        ),
                        scaleType = ImageView.ScaleType.FIT_XY,
                        container = ImageItem.Container(width = ViewDimension.Dp(width), height = ViewDimension.Dp(height + 32)),
                        cornerRadius = ImageRound.Radius(16.dp),
                        onClick = { onLinkClick(giftLinkUrl) }
                    )
                }
            )
        }
        // Reached when the flag is off or the cheque has no gift link.
        return null
    }

    /**
     * Shared by both item variants, so the page title and the navigation stay the same whichever
     * item is shown.
     */
    private fun onLinkClick(link: String) {
        navigation.open(
            resManager.getString(R.string.receipts_gift_partner),
            link
        )
    }
}
