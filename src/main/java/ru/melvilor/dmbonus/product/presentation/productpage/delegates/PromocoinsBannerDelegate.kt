/*
 * Adds a promocoins notification banner to the product page list and opens the short rules sheet
 * when it is tapped. The banner appears only when the PromoactionCoins flag is on, the goods are
 * used for promocoins and promocoinsState was set beforehand. Its title, subtitle and icon come
 * from that Notification, whose onAddBlock is called after each addition.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType
import ru.melvilor.dmbonus.promocoins.presentation.Notification
import ru.melvilor.dmbonus.promocoins.presentation.entrypoints.PromocoinsEntryPoints
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromocoinsBannerDelegate(
    internal val promocoinsDelegate: PromocoinsEntryPoints,
    internal val exceptionHandlerDelegate: ErrorReporter,
    private val navPromocoins: PromocoinsNavigator,
    feature: FeatureFlagManager
) : ProductProviderDelegate() {

    /**
     * Read through lazyBooleanFlag rather than at construction.
     */
    private val promocoinsEnabled by feature.lazyBooleanFlag(FeatureFlag.PromoactionCoins)

    /**
     * While null no banner is added, even if the flag and the goods both allow it.
     */
    var promocoinsState: Notification? = null

    fun addPromocoinsBanner(goods: Goods, items: MutableList<RecyclerItem>) {
        if (promocoinsEnabled && goods.isUsedForPromocoins) {
            // The subtitle shows the notification's link text, and onViewed is an empty lambda, so
            // showing the banner triggers nothing.
            promocoinsState?.let {
                items.add(
                    NotificationItem.State(
                        id = "promocoins_banner",
                        size = NotificationItem.Size.Small,
                        title = TextValueState(
                            text = it.title,
                            style = TextStyleToken.Regular.f100
                        ),
                        subTitle = TextValueState(
                            text = it.link
                        ),
                        image = ImageValue.Url(it.iconLink),
                        fill = NotificationItem.Fill.BrandLight,
                        shape = DpRectPresets.shapeRect,
                        contentPadding = DpRectPresets.contentPaddingRect,
                        withRipple = true,
                        onClicked = this::onBlockClick,
                        onViewed = {}
                    )
                )
                // This runs once for every banner added, so calling addPromocoinsBanner again, for
                // example on a rebuilt list, calls it again.
                it.onAddBlock()
            }
        }
    }

    // A tap on the banner opens the short promocoins rules sheet.
    private fun onBlockClick(state: NotificationItem.State) {
        navPromocoins.openInfoSheet(PromocoinsInfoSheetType.ShortRules)
    }
}
