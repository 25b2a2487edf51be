/*
 * Builds the UI states for a goods list's size picker. One method turns each availability size
 * variant into a size item, wraps the items in a selector state, and also reports whether any
 * variant matches the current product. The other method decides whether a size-table button should
 * appear. Both methods read the same two size fields, manufacturer size and linear size, to choose
 * which extra columns or buttons are shown.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class GoodsListSizeSelectionMapper(
    private val basketListInteractor: BasketListFacade,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * The Boolean in the returned pair is true when some variant's id equals currentProductId. A
     * null currentProductId also matches a variant whose variantId is null.
     */
    fun getSizeSelectorState(
        productTitle: String?,
        currentProductId: String?,
        isShowInBasket: Boolean,
        availabilitySizeVariants: List<AvailabilitySizeVariant>,
        linearSizeTitle: String,
        isProductNotificationAvailability: Boolean,
        sizeVariantOnClick: (String, String?, Boolean) -> Unit
    ) : Pair<SizeSelector.State, Boolean> {
        // These flags are written inside the map lambda. map runs eagerly over the list, so both
        // flags are final before they are read below.
        var hasCurrentSelected = false
        var hasNoSizeLinearInSizes = false
        val sizeVariants = availabilitySizeVariants.map {
            val sizeVariant = it.sizeVariant
            val isAvailability = it.isAvailable
            val variantTitle = it.title

            val isCurrentSize = sizeVariant.variantId == currentProductId
            if (isCurrentSize) {
               hasCurrentSelected = true
            }
            // When isShowInBasket is false, the facade is never called and every item reports that
            // it is not in the basket.
            val isProductInBasket = if (isShowInBasket) basketListInteractor.isInBasket(sizeVariant.variantId) else false

            // A null sizeLinear becomes null here through the safe call, so it counts as missing.
            // A single missing value hides the linear column for every size.
            if (sizeVariant.sizeLinear?.toString().isNullOrBlank()) {
                hasNoSizeLinearInSizes = true
            }

            // String concatenation turns a null variantId into the text "null", giving the id
            // "sizeVariantnull". The sizeVariantId field falls back to "" instead.
            SizeVariant.State(
                id = "sizeVariant" + sizeVariant.variantId,
                isCurrentSize = isCurrentSize,
                isProductInBasket = isProductInBasket,
                sizeVariantId = sizeVariant.variantId ?: "",
                sizeVariantTitle = variantTitle ?: "",
                sizeVariantSize = sizeVariant.size ?: "",
                manufacturerSize = sizeVariant.sizeManufacturer,
                sizeVariantSizeLinear = sizeVariant.sizeLinear?.toString(),
                isAvailability = isAvailability,
                isProductNotificationAvailability = isProductNotificationAvailability,
                sizeVariantOnClick = sizeVariantOnClick
            )
        }

        // all() on an empty list is true, so an empty variant list still sets this flag.
        val isNeedShowManufacturerSize = sizeVariants.all { !it.manufacturerSize.isNullOrBlank() }
        // For example, with a linear title "Length" and sizes 10 and 12, the column is shown. If
        // either size is null, it is hidden.
        val isNeedShowLinearSize = linearSizeTitle.isNotBlank() && !hasNoSizeLinearInSizes
        return Pair(
            SizeSelector.State(
                id = "sizeSelector",
                title = productTitle,
                linearSize = linearSizeTitle,
                isNeedShowLinearSize = isNeedShowLinearSize,
                isNeedShowManufacturerSize = isNeedShowManufacturerSize,
                sizeVariants = sizeVariants,
            ),
            hasCurrentSelected
        )
    }

    /**
     * Returns null when sizes is null, when any size has a manufacturer size, when linearSizeTitle
     * is not blank, or in a special build. The button exists only when none of these apply.
     */
    fun getSizeTableButtonState(
        sizes: List<AvailabilitySizeVariant>?,
        linearSizeTitle: String,
        onClick: (ButtonItem.State) -> Unit
    ): ButtonItem.State? {
        val availabilitySizeVariants = sizes ?: return null

        // A single variant with a manufacturer size such as "M" hides the button. An empty list
        // passes this check.
        return if (availabilitySizeVariants.any { !it.sizeVariant.sizeManufacturer.isNullOrBlank() }) {
            null
        } else {
            if (linearSizeTitle.isNotBlank() || BuildConfigUtils.isSpecialBuild(buildConfigProvider)) {
                null
            } else {
                ButtonItem.State(
                    id = "sizeTableButton",
                    type = ButtonItem.Type.MAIN_BIG,
                    fillType = ButtonItem.Fill.SPECIAL,
                    text = resManager.getString(R.string.product_card_size_cont),
                    textStyle = R.style.Bold_100B,
                    iconLeft = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_size_guide,
                    onClick = onClick
                )
            }
        }
    }
}
