/*
 * Adds the product characteristics block to the product page list: a divider, a section title,
 * then one characteristics state built by the mapper from the goods' attributes. The mapper splits
 * the attributes into key ones, which are rendered here as a labels widget, and the rest. It also
 * receives callbacks for copying, opening the vendor, and reading or toggling the expand state.
 * The expand state lives in this delegate, so it survives each rebuild of the list. Nothing is
 * added when the combined description flag is on.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.AttributeValueMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.CharacteristicsMapper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class CharacteristicsDelegate(
    private val clipboardManager: ClipboardHelper,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navProduct: ProductNavigator,
    feature: FeatureFlagManager,
    private val mapperProductPageCharacteristicsMapper: CharacteristicsMapper,
) : ProductProviderDelegate() {

    /**
     * Both flags are read through lazyBooleanFlag property delegates; fastCopyingFlag also picks
     * the snackbar text shown after a copy.
     */
    private val fastCopyingFlag by feature.lazyBooleanFlag(FeatureFlag.FastCopyingArticle)
    private val combinedDescriptionFlagState by feature.lazyBooleanFlag(FeatureFlag.CombinedProductDescription)
    /**
     * Starts collapsed and is flipped only by changeIsCharacteristicExpanded; it is kept across
     * addItems calls because the delegate instance holds it.
     */
    private var isCharacteristicExpanded = false

    override fun addItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // The combined description flag suppresses this whole section, including the divider and
        // title.
        if (combinedDescriptionFlagState) {
            return
        }
        delegateListener?.addDivider("characteristicsDivider", items)
        items += TitleItem.State(
            id = "characteristics",
            padding = DpRectPresets.presetRect001,
            title = resManager.getString(R.string.product_card_characteristics),
            titleStyle = R.style.Bold_150B_BaseDark,
            padding2 = DpRectPresets.presetRect049,
        )
        val isFastCopyEnabled = fastCopyingFlag
        // Both values come from the listener and are null when no listener is attached; they are
        // passed on to the mapper as they are.
        val currentGoods = delegateListener?.getCurrentGoods()
        val selectedAttributes = delegateListener?.getSelectedAttributes()
        val onVendorClicked = { navProduct.openVendor(goods) }
        // keyAttributes may be null or empty, in which case keyAttributesState below is null.
        val (keyAttributes, characteristics) =
            mapperProductPageCharacteristicsMapper.splitAttributes(goods, false, selectedAttributes)
        // Key attributes are shown as "title: values" labels
        val keyAttributesState = keyAttributes
            ?.takeIf { it.isNotEmpty() }
            ?.let { attributes ->
                WidgetLabelsItem.State(
                    "key_attributes_view_id",
                    attributes.map { attribute ->
                        LabelItem.State(
                            id = attribute.id,
                            text = "${attribute.title}: ${
                                attribute.values?.joinToString(", ", transform = AttributeValueMapper())
                            }",
                            style = LabelItem.Style.PRIMARY_ADDITIONAL,
                            maxLines = 3,
                        )
                    }
                )
            }
        // The last two arguments are function references, so the expanded flag is read when the
        // mapper calls them rather than copied when the items are built.
        items += mapperProductPageCharacteristicsMapper.createCharacteristicsState(
            isFastCopyEnabled,
            false,
            mapperProductPageCharacteristicsMapper.resourceManager.getString(R.string.show_more),
            characteristics,
            keyAttributesState,
            goods,
            currentGoods,
            ::onFastCopyClicked,
            onVendorClicked,
            ::getIsCharacteristicExpanded,
            ::changeIsCharacteristicExpanded,
        )
    }

    private fun onFastCopyClicked(text: String?) {
        // A null text copies an empty string, and the snackbar is still shown.
        clipboardManager.copyText(text ?: "", null)
        nav.showSnackbar(
            if (fastCopyingFlag) {
                resManager.getString(R.string.product_atricle_copied_to_clip)
            } else {
                resManager.getString(R.string.product_code_copied_to_clip)
            }
        )
    }

    private fun getIsCharacteristicExpanded(): Boolean = isCharacteristicExpanded

    private fun changeIsCharacteristicExpanded() {
        isCharacteristicExpanded = !isCharacteristicExpanded
    }

}
