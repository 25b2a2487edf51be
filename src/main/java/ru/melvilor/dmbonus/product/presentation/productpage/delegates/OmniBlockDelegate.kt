/*
 * Shows the Omni prices banner in one of two places, chosen by whether the page was opened from
 * the scanner. Normally addBlock puts it into the item list. From the scanner, addBlock skips it,
 * and initOmniBannerIfNeed publishes a standalone banner through the omniBanner StateFlow instead.
 * Both banners use the id "omni_banner" and open the Omni prices info screen on tap. The Mokka
 * flag sets the inline banner's size and margins. The updated-prices flag sets the standalone
 * banner's text, icon and colour.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as uiR
import ru.melvilor.dmbonus.uikit.R as uR

class OmniBlockDelegate(
    private val resManager: ResourceManager,
    private val nav: Navigator,
    feature: FeatureFlags,
) : ProductBlocksDelegate() {

    /**
     * Null until initOmniBannerIfNeed sets it, and no code here sets it back to null.
     */
    private val _omniBanner = MutableStateFlow<NotificationItem.State?>(null)
    val omniBanner = _omniBanner.asStateFlow()

    private val isOmniAvaliable = feature.isEnabled(FeatureFlag.OmniPrices)
    private val isUpdatedOmniPricesEnabled = feature.isEnabled(FeatureFlag.UpdatedOmniPrices)
    private val isFeatureMokkaAvailable = feature.isEnabled(FeatureFlag.Mokka)

    /**
     * Recomputed on every read, but it depends only on a flag read at construction, so it is fixed
     * for the instance: Small with Mokka on, Medium otherwise.
     */
    private val notificationItemSize: NotificationItem.Size
        get() = if (isFeatureMokkaAvailable) {
            NotificationItem.Size.Small
        } else {
            NotificationItem.Size.Medium
        }
    /**
     * With no provider, the three checks read false, so the banner is still added whenever the
     * Omni flag is on. The marketplace check uses the provider's availableGoods, not the goods
     * parameter.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val isScannerMode = productProvider?.getIsFromScanner() == true
        val isMarketplace = productProvider?.availableGoods?.isFromMarketplace == true
        val isPackage = productProvider?.isSelectedBoxState == true
        // Any one condition suppresses the inline banner: the flag is off, the page came from the
        // scanner, the goods are from the marketplace, or a box option is selected.
        if (!isOmniAvaliable || isScannerMode || isMarketplace || isPackage) {
            return
        }
        items += NotificationItem.State(
            id = "omni_banner",
            size = notificationItemSize,
            caption = TextValueState(resManager.getString(R.string.omni_banner_text)),
            leadingIcon = ImageValue.Res(uR.drawable.ic_other_omniprice),
            onViewClick = { nav.openOmniPricesInfo() },
            margins = if (isFeatureMokkaAvailable) {
                Dimens2.omniBannerMargins
            } else {
                Dimens2.omniBannerMarginsWithoutMokka
            },
            paddings = Dimens2.omniItemPadding,
            fill = NotificationItem.Fill.BrandLight
        )
    }

    /**
     * Acts only when the page came from the scanner and the Omni flag is on. Otherwise the flow
     * keeps its current value. The caption is rendered as HTML.
     */
    fun initOmniBannerIfNeed() {
        if (productProvider?.getIsFromScanner() == true && isOmniAvaliable) {
            _omniBanner.value = NotificationItem.State(
                id = "omni_banner",
                size = NotificationItem.Size.Medium,
                caption = TextValueState(
                    value = if (isUpdatedOmniPricesEnabled) {
                        resManager.getString(R.string.omni_prices_banner_updated_text)
                    } else {
                        resManager.getString(R.string.omni_prices_banner_text)
                    },
                    isHtml = true,
                ),
                leadingIcon = if (isUpdatedOmniPricesEnabled) {
                    ImageValue.Res(uR.drawable.ic_other_omniprice_white)
                } else {
                    ImageValue.Res(uiR.drawable.ic_want_white_black)
                },
                onViewClick = { nav.openOmniPricesInfo() },
                margins = Dimens2.omniBannerMargins,
                paddings = Dimens2.omniBannerPadding,
                fill = NotificationItem.Fill(
                    color = if (isUpdatedOmniPricesEnabled) {
                        ColorValue.Res(R.color.primary)
                    } else {
                        ColorValue.Res(R.color.basedark1)
                    },
                )
            )
        }
    }
}
