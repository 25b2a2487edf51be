/*
 * Builds the horizontally scrolling labels row of the product page from the goods' tag labels.
 * WidgetLabelsMapper filters the tags under three feature flags read at construction and maps them
 * to big label states. A tap on one of these goes through the deep-link handler with the product's
 * view source. An optional extra label taken from goods.labels follows them. The row is added only
 * when tagLabels is non-empty, so the extra label never appears alone.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.widgetlabels.ScrollableWidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.toPx

/**
 * Without a productProvider the labels still build; the provider only supplies the view source
 * reported on a tap.
 */
class LabelsBlockDelegate(
    feature: FeatureFlags,
    private val widgetLabelsMapper: WidgetLabelsMapper,
    private val deepLink: DeepLinkHandler,
    private val navProduct: ProductNavigator,
) : ProductBlocksDelegate() {

    /**
     * Read once here. In the filter call below, the cumulative flag shows cumulative-discount
     * labels and the box flag hides box labels.
     */
    private val isCumulativeDiscountAvailable: Boolean = feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)
    private val isBoxPriceEnabled: Boolean = feature.isEnabled(FeatureFlag.PriceBoxFeature)
    private val combinedDescriptionFlag: Boolean = feature.isEnabled(FeatureFlag.CombinedProductDescription)

    /**
     * Without a product provider or its viewFrom, the click is reported as coming from CATALOG(0).
     */
    private fun onLabelClick(tagUrlValue: String) {
        deepLink.handleWithAnalytics(
            tagUrlValue,
            productProvider?.viewFrom ?: Analytics.GoodsViewFrom.CATALOG(0)
        )
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (goods.tagLabels.isNotEmpty()) {
            // Advertising labels are always filtered out here, and no widget customization is
            // passed. The extra label list is appended after the mapped labels, so it comes last
            // in the row.
            items.add(
                ScrollableWidgetLabelsItem.State(
                    id = S_SCROLL_LABELS_WIDGET,
                    widgetLabelsItemState = WidgetLabelsItem.State(
                        id = ID_LABELS_WIDGET,
                        labels = widgetLabelsMapper.toLabelItems(
                            labels = WidgetLabelsMapper.filterLabels(
                                labels = goods.tagLabels,
                                isAdvertisingShown = false,
                                isCumulativeShown = isCumulativeDiscountAvailable,
                                isBoxHidden = isBoxPriceEnabled,
                                widgetsCustomization = null
                            ),
                            labelSize = WidgetLabelsMapper.LabelSize.BIG,
                            onClick = { link -> onLabelClick(link) }
                        ) + rarelyReturnedLabel(goods)
                    ),
                    labelsMargins = LABELS_MARGINS
                )
            )
        }
    }

    /**
     * The filter drops "rarelyReturned" from the tag labels; it stands last in its own style, and its tap opens the
     * rare returns sheet. With the combined description on, it is not shown here.
     */
    private fun rarelyReturnedLabel(goods: Goods): List<LabelItem.State> =
        goods.labels?.firstOrNull { it.name == "rarelyReturned" }?.takeIf { !combinedDescriptionFlag }?.let {
            // Only the first label with that name is used. A null goods.labels or no match gives
            // an empty list.
            listOf(
                LabelItem.State(
                    id = "label_rarely_return",
                    text = it.title,
                    style = LabelItem.Style.PRIMARY_ADDITIONAL,
                    size = LabelItem.Size.Size32,
                    onClick = { navProduct.openLogin() },
                )
            )
        }.orEmpty()

    companion object {
        const val S_SCROLL_LABELS_WIDGET = "scroll_labels_widget"
        const val ID_LABELS_WIDGET = "labels_widget"
        /** The labels' horizontal gap: the widget's own 8dp. */
        val LABELS_MARGINS = 8.dp.toPx()
    }
}
