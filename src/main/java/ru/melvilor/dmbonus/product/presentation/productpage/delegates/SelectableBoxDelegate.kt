/*
 * Adds a piece-or-box price selector to a product page item list and remembers which side the user
 * picked. addBoxSelectors runs the deep-discount check only while isStatusPending is true, clears
 * that flag on the first enabled call, and adds nothing if a deep discount is found. Otherwise,
 * when the goods have a box variant, it appends one SelectableBoxContainer holding a single-piece
 * radio box and a box radio box, checked according to isRightSelected. The two click handlers set
 * that flag and notify parentListener, so the next build marks the chosen side.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ResManagerHolder
import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.zoo.R

class SelectableBoxDelegate(
        feature: FeatureFlagManager,
        val getBasketStatusInteractor: GoodBasketStatusCalculator,
        val deepDiscountInteractor: DeepDiscountInteractor,
        private val productPageSelectableBoxMapper: ResManagerHolder
) : BaseDelegate(){

    /**
     * When this is false, addBoxSelectors leaves items unchanged.
     */
    private val isBoxFeatureEnabled by LazyDelegates {
        PriceBoxFeatureProvider(feature)()
    }

    /**
     * False means the single-piece side is checked and true means the box side; it starts on the
     * single piece.
     */
    private var isRightSelected = false
        set(value) {
            field = value
        }

    /**
     * True only until the first enabled addBoxSelectors call or a click; after that the basket
     * status and deep discount are not checked again.
     */
    private var isStatusPending: Boolean = true

    fun addBoxSelectors(goods: Goods, items: MutableList<RecyclerItem>) {
        if (isBoxFeatureEnabled) {
            if (isStatusPending) {
                // The basket status is computed here only because the deep-discount check needs
                // it.
                val basketStatus = getBasketStatusInteractor.fromGoods(goods)
                val isDeepDiscountAvailable = deepDiscountInteractor.isDeepDiscountAvailable(
                    goods = goods,
                    basketStatus = basketStatus
                )
                // Cleared before the early return, so a deep discount hides the selector only on
                // this first call; later calls go straight to the box check.
                isStatusPending = false
                // No box selectors while the deep discount applies
                if (isDeepDiscountAvailable) {
                    return
                }
            }
            // Without a box variant no container is added, whatever the selection.
            if (goods.getRealVariants().box != null) {
                val resManager = productPageSelectableBoxMapper.resManager
                val price = goods.price?.price
                val box = goods.getRealVariants().box ?: goods.box
                val boxPrice = box?.price?.price
                // Only whether a discount exists is used, as hasDiscount, and the percent itself
                // is not shown; for example, 12.7 becomes 12 here.
                val discount = box?.discountPercent?.toInt()
                // The left side always shows a count of 1 at the unit price and gets paddings that
                // the right side lacks.
                val leftBoxState = RadioBoxItem.State(
                    id = "left_radio_box_item",
                    title = resManager.formattedString(R.string.product_price_by_piece_format, 1),
                    description = resManager.string(R.string.product_price_one_piece_format)
                        .format(PriceFormatter.formatPriceWithCurrency(price)),
                    isChecked = !isRightSelected,
                    onClick = LeftBoxClickHandler(),
                    titleStyle = TextStyleToken.Bold.f100 + ColorToken.Text.primary,
                    paddings = DpRectPresets.leftRadioBoxPaddings
                )
                // The right side shows box.count pieces at the box's own price, and its checked
                // state is the opposite of the left one, so exactly one side is checked.
                val rightBoxState = RadioBoxItem.State(
                    id = "right_radio_box_item",
                    title = resManager.formattedString(R.string.product_price_by_piece_format, box?.count),
                    description = resManager.string(R.string.product_price_one_piece_format)
                        .format(PriceFormatter.formatPriceWithCurrency(boxPrice)),
                    hasDiscount = discount != null,
                    isChecked = isRightSelected,
                    onClick = RightBoxClickHandler(),
                    titleStyle = TextStyleToken.Bold.f100 + ColorToken.Text.primary
                )
                // Both states go into one container with a fixed id, so each call adds at most one
                // selector.
                items.add(
                    SelectableBoxContainer.State(
                        id = "selectable_box_container",
                        leftBoxState = leftBoxState,
                        rightBoxState = rightBoxState
                    )
                )
            }
        }
    }

    /**
     * Ignores the clicked state, records the single-piece choice and notifies the parent; nothing
     * is notified when parentListener is null.
     */
    private inner class LeftBoxClickHandler : Function1<RadioBoxItem.State, Unit> {
        override fun invoke(it: RadioBoxItem.State) {
            isStatusPending = false
            isRightSelected = false
            parentListener?.onSuccess()
        }
    }

    /**
     * Does the same as the left handler but selects the box side.
     */
    private inner class RightBoxClickHandler : Function1<RadioBoxItem.State, Unit> {
        override fun invoke(it: RadioBoxItem.State) {
            isStatusPending = false
            isRightSelected = true
            parentListener?.onSuccess()
        }
    }
}
