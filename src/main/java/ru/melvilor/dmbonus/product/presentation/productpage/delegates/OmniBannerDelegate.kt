/*
 * Builds the omni-price notification banner for the product page list, but only when the
 * OmniPrices feature flag is on. The product and app context come from the inherited provider. The
 * promo sell type picks the title, the subtitle, the icon tint and whether the banner can expand.
 * Taps go to an OmniBannerClickAction that holds this delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.legacy.model.promocode.SellTypeResponse
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.omniinstruction.api.OmniInstructionOpener
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OmniBannerDelegate(
    feature: FeatureFlagManager,
    private val navOmniInstruction: OmniInstructionOpener,
    private val resManager: ResourceProvider
) : ProductProviderDelegate() {

    /**
     * Created through lazyBooleanFlag; addItems reads its value on every call.
     */
    private val omniPricesFlag = feature.lazyBooleanFlag(FeatureFlag.OmniPrices)

    /**
     * Starts as null and is exposed read-only through bannerFlow.
     */
    private val bannerState = MutableStateFlow<NotificationItem.State?>(null)
    val bannerFlow = bannerState.asStateFlow()

    fun addItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // Comparing with true turns a missing provider or a null result into false, so all three
        // checks are false when provider is null.
        val goodsContainsOnline = provider?.goodsContainsOnline() == true

        val productIsOnline = provider?.currentGoods()?.isFromMarketplace == true
        val appIsOnline = provider?.isAppOnline() == true

        // The banner is appended only with the flag on and neither the goods nor the app online;
        // otherwise items is left untouched.
        if (omniPricesFlag.value && !goodsContainsOnline && !appIsOnline) {
            // A marketplace product forces ONLINE; otherwise only the first promocode's promo
            // action decides, and null promocodes, an empty list or a missing promo action give a
            // null sell type.
            val sellType = if (productIsOnline) {
                SellTypeResponse.ONLINE
            } else {
                goods.promocodes?.firstOrNull()?.promoAction?.sellType
            }

            // Example: a non-marketplace product whose first promocode is RETAIL gets an
            // expandable banner, the default title, the promocode subtitle and no icon filter;
            // ONLINE gets the online title, a disabled icon tint and no expansion.
            val needToShowExpandedBanner = sellType != SellTypeResponse.ONLINE
            val titleId = if (sellType == SellTypeResponse.ONLINE) {
                R.string.omni_banner_text_title_online
            } else {
                R.string.omni_banner_text_title
            }
            items.add(
                NotificationItem.State(
                    id = "omni_banner",
                    size = NotificationItem.Size.Small,
                    title = TextValueState(
                        text = resManager.getString(titleId),
                        style = TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                    ),
                    text = TextValueState(
                        text = when (sellType) {
                            // ONLINE comes either from a marketplace product or from an online
                            // promocode, and productIsOnline tells the two apart.
                            SellTypeResponse.ONLINE -> {
                                if (productIsOnline) {
                                    resManager.getString(R.string.omni_banner_text_subtitle_online)
                                } else {
                                    resManager.getString(R.string.omni_banner_text_subtitle_online_promocode)
                                }
                            }
                            SellTypeResponse.RETAIL,
                            SellTypeResponse.ALL -> resManager.getString(R.string.omni_banner_text_subtitle_promocode)
                            // With no promocode or sell type, the generic subtitle is used.
                            null -> resManager.getString(R.string.omni_banner_text_subtitle)
                        },
                        style = TextStyleToken.Regular.f100.plus(ColorToken.Base.normal)
                    ),
                    icon = null,
                    actionIconRes = ImageValue.Res(
                        res = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_omniprice,
                        filter = if (needToShowExpandedBanner) {
                            null
                        } else {
                            ImageColorFilterState.Disabled()
                        }
                    ),
                    isClosable = false,
                    fill = NotificationItem.Fill.BrandLight,
                    isExpandable = needToShowExpandedBanner,
                    margins = DpRectPresets.presetRect068,
                    padding = DpRectPresets.presetRect029,
                    onClick = OmniBannerClickAction(this)
                )
            )
        }
    }

}
