/*
 * Builds the product page's size block. addBlock appends a divider and one summary item of the
 * goods' size variants to the page list. generateSizesItems separately fills a state flow with one
 * item per size for a size picker. Those sizes come from the goods' size table when it has
 * entries, otherwise from its size variants. The current product, the selection and the available
 * goods are all read through productProvider. Size clicks go to the caller's callback, and a
 * trailing title item opens the sizes table screen through the navigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class SizesBlockDelegate(
        private val productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
        private val basketListInteractor: BasketListFacade,
        private val resManager: ResourceManager,
        private val nav: Navigator,
        private val buildConfigProvider: BuildConfigProvider,
    ) : ProductBlocksDelegate() {

    /**
     * Null until generateSizesItems first sets it. Each later run replaces the whole list, and the
     * list is left unchanged when the goods have neither a size table nor size variants.
     */
    private val _sizeTableState = MutableStateFlow<List<RecyclerItem>?>(null)
    val sizeTableState: StateFlow<List<RecyclerItem>?> = _sizeTableState.asStateFlow()

    /**
     * Opens the sizes table for the available goods' id. It does nothing when there is no provider
     * or no available goods.
     */
    private fun gotoSizesTable() {
        productProvider?.availableGoods?.let {
            nav.openSizesTable(it.id)
        }
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        val variants = ProductAvailableVariantSizesInteractor.buildSizeVariants(goods)
        // Either check alone ends the method: the size variant group reporting no variants, or the
        // built variant list being empty.
        if (!goods.realVariants.get(RealVariants.Type.SIZE).hasVariants || variants.isEmpty()) return

        productProvider?.addDivider("sizes_divider", items)
        // Null when no variant matches the selected product id, so the summary item shows no
        // selected size.
        val selectedVariant = variants.find { it.variantId == productProvider?.selectedProductId }

        items.add(ProductSizesItem.State(
            sizeGoods = goods,
            selectedSize = selectedVariant,
            availableSizes = variants,
            onClickView = {
                productProvider?.showSizesBottomSheet()
            },
        ))
    }

    /**
     * Does nothing while productProvider or its available goods is null. A non-empty size table
     * wins over the size variants.
     */
    fun generateSizesItems(handleSizeClick: (availableGoods: Goods?, variant: Goods?) -> Unit) {
        productProvider?.availableGoods?.let { goods ->
            if (!goods.sizetable.isNullOrEmpty()) {
                goods.sizetable?.let {
                    _sizeTableState.value = generateSizesItems(it, handleSizeClick)
                }
            } else if (goods.realVariants.get(RealVariants.Type.SIZE).variants.isNotEmpty()) {
                // No size table: build sizes from the size variants
                _sizeTableState.value = generateSizesItems(goods.realVariants.get(RealVariants.Type.SIZE).variants.map {
                    // Each size variant's title is used as the size label, keyed by the variant's
                    // id.
                    VariantSizes(
                        variantId = it.id,
                        size = it.title,
                    )
                }, handleSizeClick)
            }
        }
    }

    private fun generateSizesItems(
        sizes: List<VariantSizes>,
        handleSizeClick: (availableGoods: Goods?, variant: Goods?) -> Unit,
    ): List<RecyclerItem> {
        val availableGoods: Goods? = productProvider?.availableGoods
        val newItems = mutableListOf<RecyclerItem>()

        // Entries without a variantId are skipped, so the result can hold fewer size items than
        // the input has entries.
        for (sizes in sizes) {
            val variantId = sizes.variantId ?: continue

            val variant = availableGoods?.realVariants
                ?.get(RealVariants.Type.SIZE)
                ?.variants
                ?.firstOrNull { it.id == variantId }
            // Selection here compares against selectedSize, whereas addBlock compares against
            // selectedProductId.
            val isSelected = productProvider?.selectedSize?.id == sizes.variantId
            // Looks up the basket with the variant id and an empty second part of ProductUniqueId.
            val isInBusket = basketListInteractor.containsProduct(ProductUniqueId(variantId, ""))
            // enabled is true only when availableGoods.variants holds an entry with this id whose
            // availableAny is true. A missing entry leaves the size disabled.
            newItems.add(
                ProductSizeItem.State(
                    id = variantId,
                    enabled = availableGoods?.variants?.find { it.id == sizes.variantId }?.availableAny == true,
                    selected = isSelected,
                    inBasket = isInBusket,
                    size = sizes,
                ) {
                    // variant is resolved when the list is built and is null when this size is not
                    // among the available goods' size variants, so the callback can receive null.
                    handleSizeClick(availableGoods, variant)
                }
            )
        }
        // The link is added only when the goods have no size table and the build config does not
        // hide it. For example, a list built from a non-empty size table gets no link. A null
        // availableGoods also counts as having no table.
        if (availableGoods?.sizetable.isNullOrEmpty() && !BuildConfigUtils.isSizesTableHidden(buildConfigProvider)) {
            newItems.add(
                TitleItem.State(
                    id = "sizes_table",
                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.product_card_size_cont),
                    icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_size_guide,
                    iconTint = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.secondary),
                    dmPadding = Dimens2.sizesTablePadding,
                    maxLines = 1,
                    titleStyle = ru.melvilor.dmbonus.zoo.R.style.Regular_100_Secondary,
                    click = this::gotoSizesTable,
                )
            )
        }

        return newItems
    }
}
