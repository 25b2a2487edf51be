/*
 * Builds size selectors for the product page. addItems appends a sizes row to the recycler list,
 * and loadSizes fills sizesFlow with one state per size for a size picker. Both read the current
 * product and the selected variant through the inherited provider, and loadSizes does nothing when
 * provider is null. Size clicks in the row go to PopToBasketAction. Each per-size state wraps the
 * caller's callback in a SizeClickFunction, together with the product and its matching size
 * variant.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesProductPage21ItemView

class ProductSizesDelegate(
    productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
    private val basketListInteractor: BasketListFacade,
    feature: FeatureFlagManager
) : ProductProviderDelegate() {

    private val availableSizesInteractor = productAvailableVariantSizesInteractor

    /**
     * Null until loadSizes finds sizes, and left unchanged when the product has neither a size
     * table nor size variants.
     */
    private val sizesState = MutableStateFlow<List<ProductSizeItem.State>?>(null)
    val sizesFlow = sizesState.asStateFlow()

    fun addItems(goods: Goods, items: MutableList<RecyclerItem>) {
        val productSizes = availableSizesInteractor.buildSizeVariants(goods)
        // The row is skipped when the product has no SIZE variants, or when the interactor returns
        // null or an empty list.
        if (!goods.realVariants[RealVariants.Type.SIZE].hasVariants || productSizes.isNullOrEmpty()) {
            return
        }

        // Null when no size matches the selected variant or provider is null; the row is still
        // added.
        val currentSizeData = productSizes.firstOrNull { it.variantId == provider?.selectedVariantId() }

        items.add(
            ProductSizesItem.State(
                goods = goods,
                currentSize = currentSizeData,
                sizesData = productSizes,
                handleSizeClick = PopToBasketAction(this),
                sizesItemClass = ProductSizesProductPage21ItemView::class.java
            )
        )
    }

    fun loadSizes(handleSizeClick: (goods: Goods, info: Goods?) -> Unit) {
        val productGoods = provider?.currentGoods()

        productGoods?.let {
            // A non-empty size table takes precedence; the SIZE variants are turned into
            // VariantSizes only as a fallback.
            if (!it.sizetable.isNullOrEmpty()) {
                it.sizetable?.let { sizetable ->
                    sizesState.value = buildSizeItems(sizetable, handleSizeClick)
                }
            } else if (!it.realVariants[RealVariants.Type.SIZE].variants.isEmpty()) {
                val mySizes = it.realVariants[RealVariants.Type.SIZE].variants
                    .map { variants ->
                        VariantSizes(variantId = variants.id, title = variants.title)
                    }
                sizesState.value = buildSizeItems(mySizes, handleSizeClick)
            }
        }
    }

    private fun buildSizeItems(
        sizes: List<VariantSizes>,
        onSizeClicked: (goods: Goods, info: Goods?) -> Unit
    ): ArrayList<ProductSizeItem.State> {

        val productGoods = provider?.currentGoods()
        return arrayListOf<ProductSizeItem.State>().apply {
            // Sizes with a null variantId are dropped, so the result can be shorter than the
            // input.
            sizes.forEach { size ->
                size.variantId?.let { sizeId ->

                    val goodsVariant = productGoods?.realVariants?.get(RealVariants.Type.SIZE)
                        ?.variants
                        ?.find { variant -> variant.id == sizeId }

                    // Compared with the provider's selected variant goods, not with the basket
                    // selection used for isSelected.
                    val isCurrentSelectedVariant = provider?.selectedVariantGoods()?.id == size.variantId

                    var selectedPos = false
                    // Asks the basket list whether this size, keyed by variantSizesUniqueId, is
                    // selected.
                    val isSelected = basketListInteractor.isProductSelected(size.variantSizesUniqueId(), selectedPos)

                    // False when the variant is missing from the product's variants or
                    // availableAny is not true.
                    val isAvailable = productGoods?.variants?.find { it.id == size.variantId }?.availableAny == true
                    this.add(
                        ProductSizeItem.State(
                            id = sizeId,
                            isAvailable = isAvailable,
                            isCurrentSelectedVariant = isCurrentSelectedVariant,
                            isSelected = isSelected,
                            sizeData = size,
                            handleSizeClick = SizeClickFunction(onSizeClicked, productGoods, goodsVariant)
                        )
                    )
                }
            }
        }
    }

}
