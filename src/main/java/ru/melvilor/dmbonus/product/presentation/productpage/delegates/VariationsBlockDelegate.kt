/*
 * Builds the product page's variant-selection block, in one of two forms chosen by a feature flag
 * and by whether the goods carry a group. Without the flag or a group, the list of variants is
 * shown as a single VariationsItem. Otherwise the group's characteristic matrix is flattened into
 * CharacteristicItem records. Each characteristic is then turned into a view model and a
 * RadioBoxItem, with one UpdatedVariationsItem row per category. Selection, availability and price
 * helpers all read the productId and matrix data that addBlock stores first, so those fields must
 * be set before any mapping runs. A click on an option that is not already selected moves the page
 * to the product that option leads to.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.AvailabilityInfo
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.Characteristic
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.CharacteristicsPrice
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.MatrixCategory
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItem
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class VariationsBlockDelegate(
    private val feature: FeatureFlags,
    private val productPageAnalyticsDelegate: ProductPageAnalyticsDelegate,
    locationRepository: LocationRepository
) : ProductBlocksDelegate() {

    /**
     * Read on the first addBlock call and then kept for the life of the delegate, so later flag
     * changes do not switch the block's form.
     */
    private val isPackagingCharacteristicsEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.PackagingCharacteristics)
    }

    /**
     * Overwritten on each addBlock that takes the matrix path; the variant-list path leaves them
     * as they were.
     */
    private var characteristicsMatrix: List<MatrixCategory>? = null
    private var availabilityInfo: List<AvailabilityInfo>? = null
    private var pricesInfo: List<CharacteristicsPrice>? = null

    /**
     * Read once when the delegate is built; isEnabled compares offline region codes against this
     * value.
     */
    private val regionIso: String = locationRepository.getRegion().iso

    /**
     * The product currently shown; the selection and next-product helpers test membership against
     * it.
     */
    private var productId: String = ""

    /**
     * Flat list of every characteristic across all categories, rebuilt in addBlock before the view
     * mapping that depends on it.
     */
    private var allCharacteristicItems: List<CharacteristicItem> = listOf()
    private var allCharacteristicItemsView: List<CharacteristicItemView> = listOf()

    /**
     * One option of one category, keeping the category label so options in other categories can be
     * told apart.
     */
    data class CharacteristicItem(
        val categoryLabel: String = "",
        val label: String = "",
        val includedProductIds: List<String> = listOf()
    )

    /**
     * Computed display state for one option: its flags, its price caption and the product a click
     * would open.
     */
    data class CharacteristicItemView(
        val label: String = "",
        val includedProductIds: List<String> = listOf(),
        val showPrice: Boolean = false,
        val isEnabled: Boolean = false,
        val isSelected: Boolean = false,
        val isPartlyEnabled: Boolean = false,
        val priceText: String = "",
        val nextProductId: String = ""
    )

    /**
     * Picks the product to open so that the other selections stay the same. Example: product P1
     * with Color {Red:[P1,P2], Blue:[P3,P4]} and Size {S:[P1,P3], M:[P2,P4]}. For Blue, the first
     * other-category item holding P1 is S:[P1,P3], and its first id in Blue other than P1 is P3.
     * If no such id exists, it falls back to the option's first id, then to "". A null id list
     * passes the guard, but an empty one does not.
     */
    private fun getNextProductId(characteristicCategoryLabel: String?, characteristicIncludedIds: List<String>?): String {
        return if (!characteristicCategoryLabel.isNullOrEmpty() && characteristicIncludedIds?.isEmpty() != true) {
            allCharacteristicItems.firstOrNull {
                it.includedProductIds.contains(productId) && it.categoryLabel != characteristicCategoryLabel
            }?.includedProductIds?.firstOrNull { characteristicIncludedIds?.contains(it) == true && it != productId } ?: characteristicIncludedIds?.firstOrNull()  ?: ""
        } else ""
    }

    /**
     * Matches on label alone, against any category whose item holds the current product.
     */
    private fun isSelected(characteristic: Characteristic): Boolean {
        return allCharacteristicItems.any {
            it.includedProductIds.contains(productId) &&
                    characteristic.label == it.label
        }
    }

    /**
     * An option counts as available if any of its products has online warehouse codes, offline
     * presence in regionIso, or offline stores. Products missing from availabilityInfo add
     * nothing, and a null id list gives false.
     */
    private fun isEnabled(characteristic: Characteristic): Boolean {
        val availableProductIds = characteristic.includedProductIds
            ?: return false
        return availableProductIds.any { id ->
            val info = availabilityInfo?.find { it.productId == id }
            (info?.online?.warehouseCodes?.isNotEmpty() == true ||
                    info?.offline?.regionIsoCodes?.contains(regionIso) == true ||
                    info?.offline?.stores?.isNotEmpty() == true)
        }
    }

    // True unless one of the characteristic's products is in every other selected characteristic;
    // with no other selected characteristics, true only for a matrix of more than one category.
    private fun isPartlyEnabled(characteristic: Characteristic, categoryLabel: String): Boolean {
        val characteristicItems = allCharacteristicItems.filter {
            it.includedProductIds.contains(productId) && it.categoryLabel != categoryLabel
        }
        val includedProductIds = characteristic.includedProductIds
        val commonPartItems = characteristicItems.map { it.includedProductIds }
        // all() over an empty list is true, so with no other selected categories any non-empty id
        // list has a common part. Example: for Blue, the other selection is S:[P1,P3], and P3 is
        // in it, so Blue is not partly enabled.
        val hasCommonPart = includedProductIds?.any { id -> commonPartItems.all { it.contains(id) } } == true
        return !hasCommonPart ||
                (characteristicItems.isEmpty() && (characteristicsMatrix?.size ?: 0) > 1)
    }

    /**
     * A missing entry or null price counts as 0, which hides the price.
     */
    private fun isPriceNonZero(productId: String): Boolean {
        return (pricesInfo?.find { it.productId == productId }?.price ?: 0) > 0
    }

    /**
     * Joins price and label with a space, using the first entry for the product.
     */
    private fun getPriceText(productId: String): String {
        val price = pricesInfo?.find { it.productId == productId }
        return "${price?.price} ${price?.label}"
    }

    /**
     * Categories and values with null fields become empty strings or empty lists instead of being
     * skipped.
     */
    private fun mapToCharacteristicItems(characteristicsMatrix: List<MatrixCategory>): List<CharacteristicItem> {
        return arrayListOf<CharacteristicItem>().apply {
            characteristicsMatrix.forEach { category ->
                category.values?.forEach { characteristic ->
                    add(
                        CharacteristicItem(
                            categoryLabel = category.label.orEmpty(),
                            label = characteristic.label.orEmpty(),
                            includedProductIds = characteristic.includedProductIds ?: emptyList()
                        )
                    )
                }
            }
        }
    }

    private fun mapToCharacteristicItemsView(characteristicsMatrix: List<MatrixCategory>): List<CharacteristicItemView> {
        return arrayListOf<CharacteristicItemView>().apply {
            characteristicsMatrix.forEach { category ->
                category.values?.forEach { characteristic ->
                    val selected = isSelected(characteristic)
                    // The option's own ids are passed here so the chosen next product belongs to
                    // this option.
                    val nextProductId = getNextProductId(category.label, characteristic.includedProductIds)
                    add(
                        CharacteristicItemView(
                            label = characteristic.label.orEmpty(),
                            includedProductIds = characteristic.includedProductIds ?: emptyList(),
                            showPrice = category.showPrice == true && isPriceNonZero(if (selected) productId else nextProductId),
                            isEnabled = isEnabled(characteristic),
                            isSelected = selected,
                            isPartlyEnabled = isPartlyEnabled(characteristic, category.label.orEmpty()),
                            priceText = getPriceText(if (selected) productId else nextProductId),
                            nextProductId = nextProductId
                        )
                    )
                }
            }
        }
    }

    private fun mapToCharacteristicView(characteristicItemView: CharacteristicItemView): RadioBoxItem.State {
        // Partly enabled options are grey unless they are the selected one.
        val textStyle = if (characteristicItemView.isPartlyEnabled && !characteristicItemView.isSelected) R.style.Regular_100_Gray50 else R.style.Regular_100_Black
        return RadioBoxItem.State(
            id = "characteristic_${characteristicItemView.label}",
            height = ViewDimension.WrapContent,
            title = characteristicItemView.label.replaceFirstChar { it.uppercase() },
            caption = if (characteristicItemView.showPrice && characteristicItemView.priceText.isNotEmpty()) characteristicItemView.priceText else null,
            isSelected = characteristicItemView.isSelected,
            isEnabled = characteristicItemView.isEnabled,
            isPartlyAvailable = characteristicItemView.isPartlyEnabled,
            textStyleTitle = TextStyleValue.Res(textStyle),
            textStyleCaption = TextStyleValue.Res(textStyle),
            onClick = { changeVariant(characteristicItemView) },
        )
    }

    /**
     * Acts only when the option does not contain the current product and a next id exists.
     * Clicking the selected option, or one with nextProductId "", sends neither the analytics
     * event nor the variant change.
     */
    private fun changeVariant(characteristicItemView: CharacteristicItemView?) {
        val id = characteristicItemView?.nextProductId
        if (characteristicItemView == null || !characteristicItemView.includedProductIds.contains(productId)) {
            if (!id.isNullOrEmpty()) {
                productPageAnalyticsDelegate.sendClickCharacteristicEvent()
                productProvider?.onChangeVariant(id)
            }
        }
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Falls back to the variant list when the flag is off or the goods have no group.
        if (!isPackagingCharacteristicsEnabled || goods.group == null) {
            goods.realVariants[RealVariants.Type.VARIATION].apply {
                if (hasVariants) {
                    productProvider?.addDivider("variationsDivider", items)
                    items.add(
                        VariationsItem.State(
                            id = "product_variations_item",
                            variantsSelectable = variants.asReversed().map {
                                VariationItem.State(
                                    productId = it.id,
                                    title = it.title.orEmpty(),
                                    selected = it.id == goods.id,
                                    enabled = it.availableAny
                                ) {
                                    productProvider?.onChangeVariant(it.id, it.code.orEmpty(), it.parentId)
                                }
                            }
                        )
                    )
                }
            }
        } else {
            // These fields must be set before mapping, because every helper reads them.
            productId = goods.id
            characteristicsMatrix = goods.group?.matrix
            availabilityInfo = goods.group?.available
            pricesInfo = goods.group?.prices
            // Only an empty matrix stops here. A null matrix goes on to add the divider and the
            // spacer with no category rows.
            if (characteristicsMatrix?.isEmpty() == true) {
                return
            }
            productProvider?.addDivider("variationsDivider", items)
            // Must be built before any call to mapToCharacteristicItemsView, since isSelected,
            // getNextProductId and isPartlyEnabled search this list.
            allCharacteristicItems = goods.group?.matrix?.let { mapToCharacteristicItems(it) } ?: listOf()
            allCharacteristicItemsView = goods.group?.matrix?.let { mapToCharacteristicItemsView(it) } ?: listOf()
            characteristicsMatrix?.forEach { category ->
                items.add(
                    UpdatedVariationsItem.State(
                        id = "characteristics_category_${category.label}",
                        titleText = category.label.orEmpty().replaceFirstChar { it.uppercase() },
                        variantsSelectable = mapToCharacteristicItemsView(listOf(category)).map { characteristicItemView ->
                            mapToCharacteristicView(
                                characteristicItemView
                            )
                        }
                    )
                )
            }
            // A fixed 24dp spacer closes the characteristics block.
            items.add(EmptyItem.State(
                id = "variationsSpaces",
                heightDp = 24,
                backgroundColor = R.color.baselight5
            ))
        }
    }

}
