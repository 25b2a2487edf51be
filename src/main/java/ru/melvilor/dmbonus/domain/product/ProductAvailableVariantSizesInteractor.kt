/*
 * Builds the list of size choices shown for a product, in two forms. The instance method keeps
 * only the size variants and size-table rows for which the basket facade's isProductSelected
 * returns true with false as its second argument. When the filtered table path applies it copies
 * each row and takes a code from the matching variant; otherwise it maps the variants themselves.
 * The static builder works on Goods directly and is what ProductUrlBuilder uses to validate a
 * requested variant id.
 */
package ru.melvilor.dmbonus.domain.product

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesModelUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant

class ProductAvailableVariantSizesInteractor(
    val basketListInteractor: BasketListFacade
) {
    fun getAvailableSizeVariants(product: ProductDelegateModel): ArrayList<AvailabilitySizeVariant> {
        // Each size variant is checked by its productId; the surviving list is used both as the
        // fallback source and as the lookup for codes below.
        val allSizeVariants = product.variants.sizeVariants.allSizeVariants.filter {
            basketListInteractor.isProductSelected(it.productId, false)
        }
        // takeUnless turns an empty table into null so the variant fallback runs, but a non-empty
        // table whose rows are all filtered out gives an empty list and does not fall back.
        val sizetable = product.sizetable.takeUnless { it.isEmpty() }
            ?.filter { basketListInteractor.isProductSelected(it.variantSizesModelUniqueId(), false) }

        // The code is found by matching a filtered variant's productId to the row's
        // variantSizesModelUniqueId; it is null when no such variant survived the filter.
        val availableVariants = sizetable?.map {
            AvailabilitySizeVariant(
                sizeVariant =  VariantSizes(
                    variantId = it.variantId,
                    size = it.size,
                    sizeManufacturer = it.sizeManufacturer,
                    sizeLinear = it.sizeLinear
                ),
                isAvailable = true,
                code = allSizeVariants.firstOrNull { sr -> sr.productId == it.variantSizesModelUniqueId() }?.code
            )
        } ?: allSizeVariants.map {
            // The variant id prefers skuId and uses productId only when skuId is empty, e.g. skuId
            // "" and productId "42" give "42"; the title becomes size.
            AvailabilitySizeVariant(
                sizeVariant = VariantSizes(
                    variantId = it.productId.skuId.ifEmpty { null } ?: it.productId.productId,
                    size = it.title
                ),
                isAvailable = true,
                code = it.code
            )
        }

        // Copied into an ArrayList because the return type requires that concrete class.
        return ArrayList(availableVariants)
    }

    companion object {
        /**
         * Размеры из размерной таблицы, для которых есть доступный вариант товара,
         * либо, если таблицы нет, доступные размерные варианты.
         */
        @JvmStatic
        fun buildSizeVariants(goods: Goods): List<VariantSizes> {
            return mutableListOf<VariantSizes>().apply {
                // A null or empty table falls back to the available SIZE real variants, where an
                // empty or null skuId falls back to id and the title goes into sizeManufacturer.
                if (goods.sizetable.isNullOrEmpty()) {
                    goods.realVariants[RealVariants.Type.SIZE].availableVariants.forEach { variant ->
                        add(
                            VariantSizes(
                                variantId = variant.skuId?.ifEmpty { null } ?: variant.id,
                                sizeManufacturer = variant.title
                            )
                        )
                    }
                } else {
                    // Rows keep table order and are added only when a goods variant with the same
                    // unique id exists and reports availableAny; rows with no matching variant are
                    // dropped.
                    goods.sizetable?.forEach { sizetable ->
                        goods.variants?.find { it.goodsUniqueId() == sizetable.variantSizesUniqueId() }
                            ?.let {
                                if (it.availableAny) {
                                    add(sizetable)
                                }
                            }
                    }
                }
            }
        }
    }
}
