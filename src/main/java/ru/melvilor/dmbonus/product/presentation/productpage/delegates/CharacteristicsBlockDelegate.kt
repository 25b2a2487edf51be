/*
 * Adds the characteristics block: a divider, a title and one CharacteristicsNewItem. Where a size
 * is selected, its material, article, code and vendor override the goods' own values one field at
 * a time. The expanded state lives in the delegate, so the block remains expanded across rebuilds
 * for as long as this instance lives.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.domain.model.ProductIdentifierType
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CharacteristicsBlockDelegate(
    private val clipboardManager: ClipboardHelper,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val navProduct: ProductNavigator,
) : ProductBlocksDelegate() {

    /**
     * Read through getIsExpanded on every render, so the item sees the current value rather than
     * the value at build time.
     */
    private var isExpanded = false

    private fun productCodeClicked(productCode: String?) {
        // A null code copies an empty string, and the confirmation message is shown either way.
        clipboardManager.copyToClipboard(productCode.orEmpty(), null)
        nav.showMessage(resManager.getString(R.string.product_code_copied_to_clip))
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        productProvider?.addDivider("characteristicsDivider", items)
        // Read once per build, so a change of size takes effect only when the block is added
        // again.
        val size = productProvider?.selectedSize
        items.add(TitleItem.State("characteristics", resManager.getString(R.string.product_card_characteristics), dmMargins = Dimens2.titleStartPadding, dmPadding = Dimens2.titlePadding, titleStyle = R.style.Bold_135B_Black))


        items.add(
            CharacteristicsNewItem.State(
                id = "characteristics",
                material = size?.material ?: goods.material,
                article = size?.article ?: goods.article,
                productCode = size?.code ?: goods.code,
                vendorName = size?.vendor?.name ?: goods.vendor?.name,
                keyAttributesState = null,
                attributes = goods.attributes,
                fastCopyingField = ProductIdentifierType.PRODUCT_CODE,
                more = resManager.getString(R.string.show_more),
                onFastCopyClicked = ::productCodeClicked,
                // The vendor row opens the vendor sheet; a goods without a vendor opens nothing.
                vendorClicked = { (size?.vendor ?: goods.vendor)?.let(navProduct::openVendor) },
                getIsExpanded = { isExpanded },
                // The item shows every characteristic in place once more is pressed.
                onMoreClick = { isExpanded = true }
            )
        )
    }
}
