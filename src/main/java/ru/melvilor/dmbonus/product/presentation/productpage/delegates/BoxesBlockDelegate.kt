/*
 * Adds a selectable pieces-or-box choice to the product page when the PriceBoxFeature flag is on
 * and the goods have a box variant. isSelectedBox holds the choice: the left handler sets it to
 * false, the right one to true, and each then calls the provider's updateView.
 * isNeedToUpdateBoxState lets the deep-discount reset happen only on the first addBlock, before
 * any click.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageSelectableBoxMapper
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.delegate.lazyValue

class BoxesBlockDelegate(
    feature: FeatureFlags,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val productPageSelectableBoxMapper: ProductPageSelectableBoxMapper
) : ProductBlocksDelegate() {

    private val isBoxPriceEnabled by lazyValue {
        feature.isEnabled(FeatureFlag.PriceBoxFeature)
    }
    /**
     * True only until the first addBlock or click, so later builds keep the current selection.
     */
    private var isNeedToUpdateBoxState = true
    private var isSelectedState = true

    var isSelectedBox = false

    /**
     * Leaves isNeedToUpdateBoxState alone, so a true set before the first build is still reset to
     * false if a deep discount is available then.
     */
    fun setSelectedBoxState(boxState: Boolean) {
        isSelectedState = boxState
        isSelectedBox = boxState
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (!isBoxPriceEnabled) return
        // A first build with a deep discount starts with single pieces selected, so the piece price
        // with its deep discount is shown.
        if (isNeedToUpdateBoxState && deepDiscountInteractor.isDeepDiscountAvailable(goods, getBasketStatusInteractor.fromGoods(goods))) {
            isNeedToUpdateBoxState = false
            isSelectedBox = false
        }
        // Cleared even without a deep discount, so the check never runs again.
        isNeedToUpdateBoxState = false

        // Without a box variant nothing is added, and the stored selection is left unchanged.
        if (goods.realVariants.box != null) productPageSelectableBoxMapper.addSelectableBox(
            goods,
            items,
            isSelectedBox,
            ::onClickLeftBox,
            ::onClickRightBox
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClickLeftBox(item: RadioBoxItem.State) {
        isNeedToUpdateBoxState = false
        isSelectedBox = false
        productProvider?.updateView()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClickRightBox(item: RadioBoxItem.State) {
        isNeedToUpdateBoxState = false
        isSelectedBox = true
        productProvider?.updateView()
    }

}
