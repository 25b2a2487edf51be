package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.nav.Navigator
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
) : ProductBlocksDelegate() {

    /**
     * A null code copies an empty string, and the message is still shown.
     */
    private fun productCodeClicked(productCode: String?) {
        clipboardManager.copyText(productCode.orEmpty(), null)
        nav.showMessage(resManager.getString(R.string.product_code_copied_to_clip))
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // Divider, then title, then the item, in that order in the list.
        productProvider?.addDivider("characteristicsDivider", items)
        val size = productProvider?.selectedSize
        items.add(TitleItem.State("characteristics", resManager.getString(R.string.product_card_characteristics), Dimens2.titlePadding, start = Dimens2.titleStartPadding, style = R.style.Bold_135B_Black))


        // Each field prefers the selected size and falls back to the goods on its own. Attributes
        // always come from the goods.
        items.add(
            CharacteristicsNewItem.State(
                id = "characteristics",
                material = size?.material ?: goods.material,
                article = size?.article ?: goods.article,
                code = size?.code ?: goods.code,
                vendor = size?.vendor?.name ?: goods.vendor?.name,
                attributes = goods.attributes,
                onCodeClick = ::productCodeClicked,
                onCharacteristicsClick = { nav.openCharacteristics(goods) }
            )
        )
    }
}
