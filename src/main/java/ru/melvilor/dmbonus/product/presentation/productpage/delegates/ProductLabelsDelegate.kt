/*
 * Adds a horizontally scrollable labels widget to the product page, combining promocode labels,
 * the goods' tag labels and, when the combined description flag is off, a rarely-returned label.
 * The promocode label comes from the single best promocode the interactor selects for the goods'
 * categories among catalogPromocodes, which is set from outside before items are built. Tag and
 * promo labels go through the widget labels mapper and open their deeplink on click. The
 * rarely-returned label is built here directly.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.dpToPx

internal class ProductLabelsDelegate(
    feature: FeatureFlagManager,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val deepLink: GoodsDeeplinks,
    private val navProduct: ProductNavigator,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : ProductProviderDelegate() {

    /**
     * These two flags are read once when the delegate is created, unlike the delegated flags
     * below.
     */
    private val cumulativeDiscountEnabled = feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)
    private val priceBoxEnabled = feature.isEnabled(FeatureFlag.PriceBoxFeature)
    private val combinedDescriptionFlag by feature.lazyBooleanFlag(FeatureFlag.CombinedProductDescription)
    private val pricePromocodeFlag by feature.lazyBooleanFlag(FeatureFlag.PricePromocodeFeature)

    /**
     * While this is null, the interactor receives null promocode codes.
     */
    var catalogPromocodes: CatalogPromocodes? = null

    override fun addItems(goods: Goods, items: MutableList<RecyclerItem>) {
        val bestPrice = catalogPromocodesInteractor.selectBestPromocode(
            categoriesIds = goods.categoriesIds,
            promocodeCodes = catalogPromocodes?.promoCodes,
        )

        // Only the best promocode is turned into labels; when there is no best one, null is passed
        // instead of an empty list.
        val promoLabels = catalogPromocodesInteractor.buildPromocodeLabels(
            categoriesIds = goods.categoriesIds,
            promocodeCodes = bestPrice?.let {
                listOf(
                    bestPrice,
                )
            },
        )

        // With no tag or promo labels nothing is added, so the rarely-returned label alone never
        // makes the widget appear.
        if (goods.tagLabels.isEmpty() && promoLabels.isEmpty()) {
            return
        }

        // With the combined description enabled the rarely-returned label is not shown here
        val rarelyReturned = if (!combinedDescriptionFlag) {
            goods.labels?.firstOrNull {
                it.name == "rarelyReturned"
            }
        } else {
            null
        }

        // Promo labels come first, so they lead the scrollable row.
        val labelsList = promoLabels + goods.tagLabels

        // Labels are mapped as unavailable and with no size labels. A click opens the link with
        // the listener's view source, or with CATALOG(0) when the listener returns none or is
        // absent.
        val labels = widgetLabelsMapper.async(
            labels = widgetLabelsMapper.mapLabels(
                labels = labelsList,
                isAvailable = false,
                cumulativeDiscountEnabled = cumulativeDiscountEnabled,
                priceBoxEnabled = priceBoxEnabled,
                sizeLabels = null
            ),
            onClick = { link ->
                deepLink.openLink(link, delegateListener?.getViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0))
            }
        ) + rarelyReturned?.let {
            // This is built only when a label named rarelyReturned exists; its click calls
            // navProduct.openLogin.
            listOf(
                LabelItem.State(
                    id = "label_rarely_return",
                    text = rarelyReturned.title,
                    icon = R.drawable.ic_other_quality,
                    isSelected = false,
                    style = LabelItem.Style.PRIMARY_ADDITIONAL,
                    size = LabelItem.Size.Size32,
                    onClick = {
                        navProduct.openLogin()
                    },
                )
            )
        }.orEmpty()

        items.add(
            ScrollableWidgetLabelsItem.State(
                id = "scroll_labels_widget",
                item = WidgetLabelsItem.State(
                    id = "labels_widget",
                    items = labels
                ),
                bottomSpacing = labelsSpacing
            )
        )
    }

    companion object {
        /**
         * A bottom spacing of 4 dp, converted to pixels once and shared by every widget this
         * delegate adds.
         */
        val labelsSpacing = dpToPx(4.dp)
    }
}
