/*
 * Builds the product-page rows that let the user switch between variants of a product. fillItems
 * takes one of two paths. When the goods has a characteristics group, it stores the group's
 * matrix, availability, prices and the selected product id in fields, flattens the matrix into
 * characteristicItems, precomputes characteristicViews, and emits one row per category: an image
 * carousel for colour categories and radio boxes for the rest. Without a group, it emits a plain
 * variations list from realVariants. The helper predicates read that shared state, so their
 * answers only hold for the goods most recently passed to fillItems.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.AvailabilityInfo
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.Characteristic
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.CharacteristicsPrice
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.MatrixCategory
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.product.domain.model.ProductImageAspectRatio
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItem
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The three collaborators are kept only for image source selection, colour lookup through the
 * resource context, and reading the current region once.
 */
class RadioBoxGroup(
    imageSourceMapper: SourceSelector,
    resManager: ResourceProvider,
    regionsRepository: RegionRepository,
) : ProductProviderDelegate() {

    /**
     * Categories of the characteristics matrix, each with its values. fillItems replaces this on
     * every call that has a group.
     */
    var matrix: List<MatrixCategory>? = null

    /**
     * Per-product availability records, consulted by isProductAvailable only when variations are
     * disabled.
     */
    var availability: List<AvailabilityInfo>? = null

    /**
     * Per-product price entries used for the showPrice check and for characteristicPrice.
     */
    var prices: List<CharacteristicsPrice>? = null

    private val imageMapper = imageSourceMapper
    private val resources = resManager
    /**
     * Read once at construction, so a region change afterwards is not seen by isProductAvailable.
     */
    private val regionIso = regionsRepository.currentRegion.iso

    /**
     * Id of the goods being shown. Every "selected" check matches characteristics by whether their
     * included ids contain it.
     */
    internal var selectedProductId: String = ""
    /**
     * Flat list of every matrix value tagged with its category label. It must be filled before
     * characteristicViews, because isCharacteristicSelected, findNextProductId and
     * isPartlyAvailable all search it.
     */
    private var characteristicItems: List<CharacteristicItem> = emptyList()
    /**
     * Precomputed display state per characteristic. The non-colour branch looks entries up here by
     * label.
     */
    internal var characteristicViews: List<CharacteristicItemView> = emptyList()
    // Product id to its out-of-stock flag
    private var availabilityByProductId: Map<String, Boolean> = emptyMap()

    /**
     * Appends the variant-selection rows for goods to items, after a divider, and updates the
     * shared fields as a side effect.
     */
    fun fillItems(
        goods: Goods,
        items: MutableList<RecyclerItem>,
    ) {
        val goodsGroup = goods.group
        if (goodsGroup != null) {
            selectedProductId = goods.id
            matrix = goodsGroup.matrix
            availability = goodsGroup.available
            prices = goodsGroup.prices

            // The out-of-stock map is rebuilt only when variations are enabled, the only mode in
            // which it is read. A variant whose isOutOfStock is null maps to false, so it counts
            // as in stock.
            if (isVariationsEnabled()) {
                availabilityByProductId = goods.variants?.associate {
                    it.id to (it.isOutOfStock == true)
                } ?: emptyMap()
            }

            // This is true when matrix is null or non-empty; only an empty list skips the block. A
            // null matrix therefore still adds the divider and leaves both lists empty.
            if (matrix?.isNotEmpty() != false) {
                productProvider?.addDivider("variationsDivider", items)

                // One CharacteristicItem per value, e.g. Size{S,M} and Colour{Red} give three
                // items, with categoryLabel "Size", "Size", "Colour".
                characteristicItems = goodsGroup.matrix?.flatMap { matrixCategory ->
                    matrixCategory.values.orEmpty().map { characteristic ->
                        CharacteristicItem(
                            categoryLabel = matrixCategory.label.orEmpty(),
                            label = characteristic.label.orEmpty(),
                            includedProductIds = characteristic.includedProductIds ?: emptyList()
                        )
                    }

                } ?: emptyList()

                // Enabled state has three cases. A selected value is enabled if the current
                // product is available and the value lists products. Otherwise, with variations
                // on, it needs at least one included product not flagged out of stock and an
                // available next product. Otherwise it only needs the next product to be
                // available.
                characteristicViews = goodsGroup.matrix?.flatMap { matrixCategory ->
                    matrixCategory.values.orEmpty().map { characteristic ->
                        val isSelectedCharacteristic = isCharacteristicSelected(characteristic)
                        val nextProductId =
                            findNextProductId(matrixCategory.label, characteristic.includedProductIds)
                        val isEnabledCharacteristic = when {
                            isSelectedCharacteristic -> {
                                isProductAvailable(selectedProductId) &&
                                    characteristic.includedProductIds.orEmpty().isNotEmpty()
                            }
                            isVariationsEnabled() -> {
                                characteristic.includedProductIds?.any {
                                    availabilityByProductId[it] != true
                                } == true && isProductAvailable(nextProductId)
                            }
                            else -> {
                                isProductAvailable(nextProductId)
                            }
                        }
                        val isPartlyEnabled = isPartlyAvailable(characteristic, matrixCategory.label.orEmpty())
                        // showPrice needs the category flag and a positive price, taken from the
                        // selected product for the selected value and from nextProductId
                        // otherwise. A missing price entry never passes the check.
                        CharacteristicItemView(
                            label = characteristic.label.orEmpty(),
                            includedProductIds = characteristic.includedProductIds.orEmpty(),
                            showPrice = matrixCategory.showPrice == true && (if (isSelectedCharacteristic) prices?.firstOrNull { it.productId == selectedProductId }?.price else prices?.firstOrNull { it.productId == nextProductId }?.price).orZeroInt() > 0,
                            isEnabled = isEnabledCharacteristic,
                            isSelected = isSelectedCharacteristic,
                            isPartlyEnabled = isPartlyEnabled,
                            priceText = characteristicPrice(isSelectedCharacteristic, nextProductId),
                            nextProductId = nextProductId
                        )
                    }
                } ?: emptyList()

                matrix.orEmpty().forEach { characteristicCategory ->
                    when {
                        // The kind is lowercased before comparing, so any casing of "colour" takes
                        // the image-carousel path; every other kind, including null, takes the
                        // radio-box path.
                        characteristicCategory.kind?.toRuLower() == "colour" -> {
                            val itemId = "characteristics_category_${characteristicCategory.label}"
                            val selectedProductLabel = characteristicCategory.values?.firstOrNull {
                                isCharacteristicSelected(it)
                            }?.label?.toRuLower()

                            // The header shows the category label in the normal colour. When a
                            // value is selected, it appends ": " and the lowercased selected value
                            // in the dark colour.
                            var headerLabel = SpannedString(SpannableStringBuilder().also {
                                it.append(characteristicCategory.label.orEmpty(),
                                    ForegroundColorSpan(ContextCompat.getColor(resources.context, R.color.base_normal)),
                                    SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

                                if (selectedProductLabel != null) {
                                    it.append(": ")
                                    it.append(selectedProductLabel, ForegroundColorSpan(ContextCompat.getColor(resources.context, R.color.base_dark)),
                                        SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            })


                            val list = characteristicCategory.values?.map { characteristic ->
                                val isSelectedCharacteristic = isCharacteristicSelected(characteristic)
                                val nextProductId =
                                    findNextProductId(characteristicCategory.label, characteristic.includedProductIds)
                                // Unlike characteristicViews, this has no variations-specific
                                // case: an unselected colour is enabled purely by
                                // isProductAvailable(nextProductId).
                                val isEnabledCharacteristic = when {
                                    isSelectedCharacteristic -> {
                                        isProductAvailable(selectedProductId) &&
                                            characteristic.includedProductIds.orEmpty().isNotEmpty()
                                    }
                                    else -> {
                                        isProductAvailable(nextProductId)
                                    }
                                }

                                // Enabled wins over partly available. isPartlyAvailable is only
                                // consulted for colours that are not enabled.
                                val availableState = when {
                                    isEnabledCharacteristic -> {
                                        RadioImageItem.AvailableState.ENABLED
                                    }
                                    isPartlyAvailable(characteristic, characteristicCategory.label.orEmpty()) -> {
                                        RadioImageItem.AvailableState.PARTLY_AVAILABLE
                                    }
                                    else -> {
                                        RadioImageItem.AvailableState.DISABLED
                                    }
                                }

                                RadioImageItem.State(
                                    key = "radio_image_characteristics",
                                    isSelected = isSelectedCharacteristic,

                                    availableState = availableState,
                                    stateImage = ImageLoadingItem.State(
                                        key = "image_loading",
                                        imageValue = ImageValue.Url(url = goods.group?.media
                                            ?.find { media ->
                                                media.id == nextProductId
                                            }
                                            ?.pictures
                                            ?.firstOrNull()
                                            ?.image
                                            ?.let { image -> imageMapper.selectSource(image) }
                                            ?.webp ?: ""
                                        )
                                    ),
                                    shape = when (productProvider?.imageAspectRatio) {
                                        // A provider without an aspect ratio is treated like
                                        // ONE_TO_ONE and gets square thumbnails.
                                        null,
                                        ProductImageAspectRatio.ONE_TO_ONE -> {
                                            RadioImageItem.Shape.SQUARE
                                        }
                                        ProductImageAspectRatio.FOUR_TO_FIVE -> {
                                            RadioImageItem.Shape.VERTICAL_RECTANGLE
                                        }
                                    },
                                    onClick = {
                                        onCharacteristicClick(nextProductId)
                                    }
                                )
                            }?.let { states ->
                                // Unavailable colours go to the end of the list
                                if (productProvider?.sortsByPrice() == true) {
                                    // compareBy on a Boolean orders false before true, and
                                    // sortedWith is stable. Enabled and partly available colours
                                    // keep their relative order, and disabled ones follow in their
                                    // original order.
                                    states.sortedWith(compareBy { it.availableState == RadioImageItem.AvailableState.DISABLED })
                                } else {
                                    states
                                }
                            }

                            // selectedPosition is only passed when sorting by price, otherwise it
                            // is null. indexOfFirst gives -1 when no colour is selected.
                            items.add(
                                VariationsWithImagesItem.State(
                                    key = itemId,
                                    label = headerLabel,
                                    containerState = RecyclerContainerItem.State(
                                        key = "recycler_container_color_characteristic",
                                        selectedPosition = list?.indexOfFirst { it.isSelected }.orZeroInt().takeIf { productProvider?.sortsByPrice() == true },
                                        itemStates = list,
                                        padding = DpRectPresets.presetRect001,
                                        topContentResIds = listOf(
                                            DmPaletteBlue200Property()
                                        ),
                                    ),
                                ),
                            )
                        }
                        else -> {
                            val itemId = "characteristics_category_${characteristicCategory.label}"
                            val stateId = characteristicCategory.label?.replaceFirstChar(Char::uppercase).orEmpty()
                            items.add(UpdatedVariationsItem.State(
                                id = itemId,
                                label = stateId,
                                radioBoxes = characteristicCategory.values?.map { characteristic ->

                                    val characteristicView = characteristicViews.find {
                                        // Views are matched by label alone across all categories,
                                        // so if two categories share a label the first view wins.
                                        // With no match, the all-default view renders the box
                                        // disabled and unselected with no price.
                                        it.label == characteristic.label
                                    } ?: CharacteristicItemView()

                                    // A partly available value that is not the selected one is
                                    // drawn in the muted base colour; all others use the primary
                                    // text colour.
                                    val labelTextStyle =
                                        if (characteristicView.isPartlyEnabled && characteristicView.isSelected.not()) {
                                            TextStyleToken.Regular.f100 + ColorToken.Base.normal
                                        } else {
                                            TextStyleToken.Regular.f100 + ColorToken.Text.primary
                                        }
                                    // dashesLabel is null unless the view allows a price and its
                                    // text is non-empty, so the price slot appears only for
                                    // categories with showPrice.
                                    RadioBoxItem.State(
                                        key = "characteristic_${characteristicView.label}",
                                        label = characteristicView.label.replaceFirstChar(Char::uppercase),
                                        dashesLabel = characteristicView.priceText.takeIf { characteristicView.showPrice && characteristicView.priceText.isNotEmpty() },
                                        isEnabled = characteristicView.isEnabled,
                                        isSelected = characteristicView.isSelected,
                                        partlyEnabled = characteristicView.isPartlyEnabled,
                                        onClick = ::onCharacteristicClick,
                                        isCircleVariation = true,
                                        areaSize = ViewDimension.WrapContent,
                                        labelTextStyle = labelTextStyle,
                                        dashesLabelTextStyle = labelTextStyle,
                                        padding = DpRectPresets.presetRect111,
                                    )
                                } ?: emptyList(),
                            ))
                        }
                    }
                }
            }
        } else {
            // Fallback for goods without a characteristics group: a flat list built from the
            // VARIATION entry of realVariants.
            val realVariants = goods.realVariants[RealVariants.Type.VARIATION]
            if (realVariants.hasVariants) {
                productProvider?.addDivider("variationsDivider", items)
                // asReversed shows the variants in reverse order. The item matching the current
                // goods id is marked selected.
                items.add(VariationsItem.State(
                    "product_variations_item",
                    variations = realVariants.variants.asReversed().map { variantGoods ->
                        VariationItem.State(
                            id = variantGoods.id,
                            image = variantGoods.title.orEmpty(),
                            isSelected = variantGoods.id == goods.id,
                            availableAny = variantGoods.availableAny,
                            onClickAction = {
                                onRealVariantClick(variantGoods)
                            }
                        )
                    }
                ))
            }
        }
    }

    /**
     * Picks the product to switch to when a characteristic of the given category is chosen.
     */
    fun findNextProductId(
        characteristicValue: String?,
        includedIds: List<String>?
    ): String {
        // An empty or null category label, or a non-null but empty id list, yields "". A null id
        // list passes this guard and later falls back to "".
        if (characteristicValue?.isNotEmpty() != true || includedIds?.isNotEmpty() == false) return ""

        // Finds the first value from another category that contains the current product, i.e. the
        // current choice in one other dimension. Only that one dimension is preserved.
        val selectedById = characteristicItems.find { characteristicItem ->
            characteristicItem.includedProductIds.contains(selectedProductId) && characteristicItem.categoryLabel != characteristicValue
        }

        // Example: Size{S:[p1,p2], M:[p3,p4]}, Colour{Red:[p1,p3]}, selected p1. For M,
        // selectedById is Red, and the first Red id in [p3,p4] other than p1 is p3, so switching
        // to M keeps Red.
        val byIdOrSelected = selectedById?.includedProductIds
            ?.find { includedIds?.contains(it) == true && it != selectedProductId }
        // With no product combining both, the first included id is used; for S above, Red has no
        // id in [p1,p2] besides p1, so p1 is returned.
        val nextProductId = byIdOrSelected ?: includedIds?.firstOrNull().orEmpty()

        // When the current product is out of stock, the preserved combination is dropped in favour
        // of the first included product not flagged out of stock. If none qualifies, the earlier
        // choice stands.
        if (isVariationsEnabled()) {
            val isCurrentProductOutOfStock = availabilityByProductId[selectedProductId] == true
            if (isCurrentProductOutOfStock) {
                return includedIds?.firstOrNull { availabilityByProductId[it] != true } ?: nextProductId
            }
        }

        return nextProductId
    }

    /**
     * Returns false when a product exists that pairs this characteristic with the current values
     * of every other category, and true otherwise. The caller uses true to mark the value as
     * partly available.
     */
    fun isPartlyAvailable(
        characteristic: Characteristic,
        characteristicValue: String
    ): Boolean {
        // These are the current product's values in the other categories, found by included ids
        // containing selectedProductId.
        val selectedCharacteristicItems =
            characteristicItems.filter { characteristicItem ->
                characteristicItem.includedProductIds.contains(selectedProductId) && characteristicItem.categoryLabel != characteristicValue
            }
        val availableProductsByCategory = selectedCharacteristicItems.map { it.includedProductIds }

        // True if some product of this characteristic appears in every one of those lists. With no
        // other selected values, all() is vacuously true, so any included id qualifies.
        val productIdsByCharacteristic = characteristic.includedProductIds?.any { productId ->
            availableProductsByCategory.all { availableProductIds ->
                availableProductIds.contains(productId)
            }
        }

        // Example: selected p1 in S[p1,p2]; Blue[p2,p4] shares p2, so the result is false.
        // Blue[p4] shares nothing, so it is true. When nothing else is selected, the result is
        // true only if the matrix has more than one category.
        val result = if (productIdsByCharacteristic == true) {
            selectedCharacteristicItems.isEmpty() && matrix?.size.orZeroInt() > 1
        } else {
            true
        }
        return result
    }

    /**
     * With variations on, a product is available unless explicitly flagged out of stock, so
     * unknown ids count as available. Otherwise it needs an availability record with online
     * warehouse codes, the current region among offline region codes, or any offline store. A
     * missing record means unavailable.
     */
    fun isProductAvailable(productId: String): Boolean {
        return if (isVariationsEnabled()) {
            availabilityByProductId[productId] != true
        } else {
            val availability = availability?.find { it.productId == productId }
            availability?.online?.warehouseCodes?.isNotEmpty() == true
                || availability?.offline?.regionIsoCodes?.contains(regionIso) == true
                || availability?.offline?.stores?.isNotEmpty() == true
        }
    }

    /**
     * Compares labels only, not categories, against items that include the selected product.
     */
    fun isCharacteristicSelected(characteristic: Characteristic): Boolean {
        return characteristicItems.any { characteristicItem ->
            characteristicItem.includedProductIds.contains(selectedProductId) && characteristicItem.label == characteristic.label
        }
    }

    /**
     * Formats the price of the selected product for the selected value, or of nextProductId
     * otherwise, as price and label joined by a space.
     */
    private fun characteristicPrice(isSelectedCharacteristic: Boolean, nextProductId: String): String {
        val price = if (isSelectedCharacteristic) {
            prices?.find { it.productId == selectedProductId }
        } else {
            prices?.find {
                it.productId == nextProductId
            }
        }

        return "${price?.price} ${price?.label}"
    }

    /**
     * A missing productProvider counts as variations disabled.
     */
    fun isVariationsEnabled(): Boolean {
        return productProvider?.variationsEnabled() == true
    }

    /**
     * One matrix value flattened with its category label, kept so lookups can exclude the value's
     * own category.
     */
    data class CharacteristicItem(
        val categoryLabel: String = "",
        val label: String = "",
        val includedProductIds: List<String> = emptyList(),
    )

    /**
     * Display state computed once per characteristic. The all-default instance serves as the
     * fallback when a label has no computed view.
     */
    data class CharacteristicItemView(
        val label: String = "",
        val includedProductIds: List<String> = emptyList(),
        val showPrice: Boolean = false,
        val isEnabled: Boolean = false,
        val isSelected: Boolean = false,
        val isPartlyEnabled: Boolean = false,
        val priceText: String = "",
        val nextProductId: String = "",
    )
}
