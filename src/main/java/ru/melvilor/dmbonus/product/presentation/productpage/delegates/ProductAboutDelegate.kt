/*
 * Builds the "about product" section of the product page by appending recycler items to a list the
 * caller owns. A feature flag picks the layout: either a single combined item holding the
 * description, characteristics, primary-attribute text, optional energy values and notifications,
 * or a title item followed by a plain description item. The expanded/collapsed state of the
 * description and characteristics lives in mutable fields here. Items read and toggle that state
 * through method references, so it survives each rebuild of the list. Data from the base class's
 * `productProvider` is optional: when it is null, the divider is skipped and the goods variant,
 * attributes and analytics source fall back to null or a default.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.browserpage.api.BrowserOpener
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.AttributeNameMapper
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.CharacteristicsMapper
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem
import ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem
import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.zoo.R

class ProductAboutDelegate(
    private val deepLink: GoodsDeeplinks,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val navBrowserPage: BrowserOpener,
    internal val navProduct: ProductNavigator,
    private val buildConfigProvider: BuildConfigProvider,
    private val mapperProductPageCharacteristicsMapper: CharacteristicsMapper,
    private val clipboardManager: ClipboardHelper,
    feature: FeatureFlagManager,
) : ProductProviderDelegate() {

    /**
     * Collapsed description height used only by the combined layout; the plain layout uses the
     * description item's own default.
     */
    private companion object {
        private val COLLAPSED_HEIGHT = ViewDimension.Dp(60)
    }

    /**
     * One of four conditions gating the quality-assurance label and notification. It starts false,
     * so neither appears until outside code sets it before `addAboutItems`.
     */
    var isQualityAssuranceEnabled: Boolean = false
    /**
     * Kept here rather than inside the item states, so a rebuilt list restores the user's last
     * expand choice. Items query these through the getters and flip them through the toggles
     * below.
     */
    var isDescriptionExpanded: Boolean = false
    var isCharacteristicExpanded: Boolean = false
    /**
     * Passed to the description state as a float on every build; it is 0 unless a caller sets it
     * first.
     */
    var collapsedHeight: Int = 0

    /**
     * Flag values obtained through the feature manager's delegate; each build reads them through
     * these properties.
     */
    private val fastCopyFlag by feature.lazyBooleanFlag(FeatureFlag.FastCopyingArticle)
    private val combinedDescriptionFlag by feature.lazyBooleanFlag(FeatureFlag.CombinedProductDescription)
    private val energyValueFlag by feature.lazyBooleanFlag(FeatureFlag.EnergyValue)

    /**
     * Exposes the combined-layout flag to callers that must know which layout `addAboutItems` will
     * produce.
     */
    val isCombinedDescriptionEnabled: Boolean get() = combinedDescriptionFlag

    /**
     * Appends a divider plus either one combined item or two items (title, description), mutating
     * `items` in place. With the flag on, the description collapses to 3 lines and 60 dp; with it
     * off, it collapses to 10 lines and the item's default height.
     */
    fun addAboutItems(goods: Goods, items: MutableList<RecyclerItem>) {
        productProvider?.addDivider("about_item_divider", items)
        // Read once so the description settings and the branch below agree within a single call.
        val combinedDescriptionEnabled = isCombinedDescriptionEnabled
        val showMoreId = if (combinedDescriptionEnabled) R.string.combined_product_description_about_product_more else R.string.show_more_new
        val titleString = resManager.getString(R.string.product_card_description)
        val aboutItemState = AboutGoodNewItem.State(
            id = goods.id,
            text = goods.description,
            compactMode = combinedDescriptionEnabled,
            collapsedMaxHeight = if (combinedDescriptionEnabled) COLLAPSED_HEIGHT else AboutGoodNewItem.DEFAULT_COLLAPSED_MAX_HEIGHT_DESCRIPTION,
            collapsedMaxLines = if (combinedDescriptionEnabled) 3 else 10,
            collapsedHeight = collapsedHeight.toFloat(),
            moreText = resManager.getString(showMoreId),
            onLinkClick = ::onClickAboutProductUrl,
            onMoreClick = ::onClickTable,
            getExpanded = ::getIsDescriptionExpanded,
            onArrowClick = ::changeIsDescriptionExpanded
        )
        if (combinedDescriptionEnabled) {
            val fastCopyFlag = fastCopyFlag
            val energyValueFlag = energyValueFlag
            val goodsVariant = productProvider?.getGoodsVariant()
            val attributes = productProvider?.getAttributesGoods()

            // Splits the goods attributes into a primary list, rendered below as styled text, and
            // characteristics, handed to the characteristics mapper.
            val (primaryAttributesList, characteristics) =
                mapperProductPageCharacteristicsMapper.splitAttributes(goods, true, attributes)
            // Borrows the mapper's resource provider and its context for the "more" string and the
            // text colours used below.
            val mapperResManager = mapperProductPageCharacteristicsMapper.resManager
            val moreText = mapperResManager.getString(R.string.combined_product_description_characters_more)
            val context = mapperResManager.context
            // Wires the fast-copy handler and the characteristics expand getter/toggle into the
            // characteristics state, so copy and collapse actions route back into this delegate.
            val characteristicsState = mapperProductPageCharacteristicsMapper.mapCharacteristicsState(
                fastCopyFlag,
                true,
                moreText,
                characteristics,
                null,
                goods,
                goodsVariant,
                ::onFastCopyClicked,
                ShowSameProductsFromOrangeCategoryPlugin(goods, this),
                ::getIsCharacteristicExpanded,
                ::changeIsCharacteristicExpanded
            )

            // "Title: value1, value2" lines for the primary attributes, separated by spacer lines
            val attributesText = primaryAttributesList?.let { attributesList ->
                val builder = SpannableStringBuilder()
                // For two attributes titled Weight and Age, with one and two values, this builds
                // "Weight: x", then a spacer line, then "Age: y, z". Titles use the secondary
                // colour and values the primary colour.
                attributesList.forEachIndexed { index, attribute ->
                    val title = "${attribute.title}: "
                    val titleColor = ContextCompat.getColor(context, R.color.text_secondary)
                    val titleSpan = SpannableString(title)
                    titleSpan.setSpan(ForegroundColorSpan(titleColor), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(titleSpan)
                    // Each value passes through `AttributeNameMapper` before joining; a null
                    // values list yields an empty value, so only the title shows.
                    val value = attribute.values?.joinToString(", ", transform = AttributeNameMapper()) ?: ""
                    val valueColor = ContextCompat.getColor(context, R.color.text_primary)
                    val valueSpan = SpannableString(value)
                    valueSpan.setSpan(ForegroundColorSpan(valueColor), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(valueSpan)
                    // The spacer goes only between entries, never after the last one.
                    if (attributesList.lastIndex != index) {
                        builder.appendSizedLine(8)
                    }
                }
                // An empty primary list produces an empty, not null, string; the blank check below
                // then drops it.
                SpannedString(builder)
            }

            // Energy data exists only when its flag is on and the goods has primary attributes.
            // Missing title, code, value or caption become empty strings, and a missing attribute
            // list becomes an empty list.
            val energy = if (energyValueFlag) {
                val primaryAttributes = goods.primaryAttributes
                primaryAttributes?.let {
                    ProductDescriptionAttributeItem.Energy(
                        title = primaryAttributes.title ?: "",
                        values = primaryAttributes.attributes?.map {
                            ProductDescriptionAttributeItem.Energy.Value(
                                code = it.code ?: "",
                                value = it.value ?: "",
                                unit = it.caption ?: ""
                            )
                        } ?: emptyList(),
                    )
                }
            } else null

            // The attributes block is omitted when the text is null or blank and there is no
            // energy data. For example, an empty primary list with the energy flag off gives null
            // here.
            val attributesState = if (!attributesText.isNullOrBlank() || energy != null) {
                ProductDescriptionAttributeItem.State("product_attribute_state", attributesText, energy)
            } else null

            // `listOfNotNull` drops whichever notifications don't apply and keeps the
            // rarely-returned one ahead of the quality-assurance one.
            val combinedDescState = CombinedProductDescriptionItem.State(
                id = "combined_product_description_id",
                aboutProduct = CombinedProductDescriptionItem.AboutProductState(titleString, aboutItemState),
                characteristics = characteristicsState,
                attributes = attributesState,
                listOfNotNull(
                    getRarelyReturnedNotification(goods),
                    getQualityAssuranceNotification(goods)
                )
            )

            items.add(combinedDescState)

        } else {
            // Plain layout: a title that may carry the quality-assurance label on its right,
            // followed by the description item.
            val titleState = TitleItem.State(
                id = "about",
                text = titleString,
                padding = DpRectPresets.presetRect001,
                textAppearanceId = R.style.Bold_150B_BaseDark,
                background = DpRectPresets.presetRect049,
                view = getQualityAssuranceTitleLabel(goods)
            )
            items.add(titleState)
            items.add(aboutItemState)
        }
    }

    /**
     * Returns a label only when `isFromMarketplace` is exactly false (null fails the check), the
     * enabled field is true, the build is the zoo build and the goods site matches the ZOO brand
     * code. Otherwise it returns null and the title shows no label.
     */
    private fun getQualityAssuranceTitleLabel(goods: Goods): LabelItem.State? {
        return if (goods.isFromMarketplace == false &&
            isQualityAssuranceEnabled &&
            BuildConfigChecks.isZooBuild(buildConfigProvider) &&
            goods.site == AppConfig.BrandCode.ZOO.value
        ) {
            LabelItem.State(
                id = "qualityAssuranceId",
                text = resManager.getString(R.string.product_card_description_quality_assurance_label),
                iconId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right,
                style = LabelItem.Style.NICE.copy(tint = false),
                size = LabelItem.Size.Size32,
                onClick = this::onClickLabelQualityAssurance
            )
        } else {
            null
        }
    }

    /**
     * Uses the same four conditions as the label, but yields a notification for the combined
     * layout instead.
     */
    private fun getQualityAssuranceNotification(goods: Goods): NotificationItem.State? {
        return if (goods.isFromMarketplace == false &&
            isQualityAssuranceEnabled &&
            BuildConfigChecks.isZooBuild(buildConfigProvider) &&
            goods.site == AppConfig.BrandCode.ZOO.value
        ) {
            NotificationItem.State(
                id = "qualityAssuranceId",
                size = NotificationItem.Size.Small,
                fill = NotificationItem.Fill.Nice,
                mode = NotificationItem.Mode.Light,
                padding = DpRectPresets.presetRect001,
                title = TextValueState(resManager.getString(R.string.product_card_description_quality_assurance_label)),
                image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_quality),
                onClick = this::onClickLabelQualityAssurance
            )
        } else {
            null
        }
    }

    /**
     * Uses the first label named "rarelyReturned"; null labels or no match give null. A missing
     * label title becomes an empty string.
     */
    private fun getRarelyReturnedNotification(goods: Goods): NotificationItem.State? {
        return goods.labels
            ?.find { it.name == "rarelyReturned" }
            ?.let { goodsLabel ->
                NotificationItem.State(
                    id = "rarelyReturnedNotificationId",
                    size = NotificationItem.Size.Small,
                    fill = NotificationItem.Fill.BrandLight,
                    mode = NotificationItem.Mode.Light,
                    title = TextValueState(goodsLabel.title ?: ""),
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_return),
                    padding = DpRectPresets.presetRect001,
                    onClick = this::onClickRarelyReturnedNotification
                )
            }
    }

    /**
     * The analytics source falls back to the catalog source with 0 when the provider is null or
     * returns null.
     */
    private fun onClickAboutProductUrl(url: String) {
        deepLink.handleWithAnalytics(url, productProvider?.getGoodsViewFrom() ?: Analytics.GoodsViewFrom.CATALOG(0))
    }

    /**
     * Shows the table string as the page content under the product-card table title.
     */
    private fun onClickTable(table: String) {
        navBrowserPage.open(
            title = resManager.getString(R.string.product_card_table),
            content = table
        )
    }

    /**
     * Passed as a reference, so the description item reads the current field value instead of a
     * copy taken at build time.
     */
    private fun getIsDescriptionExpanded(): Boolean = isDescriptionExpanded

    private fun changeIsDescriptionExpanded() {
        isDescriptionExpanded = !isDescriptionExpanded
    }

    /**
     * A null value copies an empty string. The snackbar text switches between article and
     * product-code wording, depending on the fast-copy flag.
     */
    private fun onFastCopyClicked(copiedValue: String?) {
        clipboardManager.copyToClipboard(copiedValue ?: "", null)
        val copiedResId = if (fastCopyFlag) R.string.product_atricle_copied_to_clip else R.string.product_code_copied_to_clip
        nav.showSnackbarText(resManager.getString(copiedResId))
    }

    private fun getIsCharacteristicExpanded(): Boolean = isCharacteristicExpanded

    private fun changeIsCharacteristicExpanded() {
        isCharacteristicExpanded = !isCharacteristicExpanded
    }

    /**
     * The two overloads let both the label and the notification take a click handler of their own
     * type; the clicked item is ignored.
     */
    private fun onClickLabelQualityAssurance(item: LabelItem.State) {
        nav.qualityAssurance()
    }

    private fun onClickLabelQualityAssurance(item: NotificationItem.State) {
        nav.qualityAssurance()
    }

    /**
     * Ignores the clicked item and opens the rarely-returned info screen.
     */
    private fun onClickRarelyReturnedNotification(item: NotificationItem.State) {
        navProduct.toRarelyReturnedInfo()
    }
}
