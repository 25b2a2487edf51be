/*
 * Builds, from one ProductModel, its variant lists grouped by SIZE, VARIATION and DEFAULT, along
 * with its box purchase options, all packaged as a Parcelable. from() filters the product's
 * variants for each type, separates out those stocked in stores or warehouses, and collects their
 * ids into sets for lookup. It also builds a two-entry box list when the product has a box.
 * Lookups by type go through get(). from() changes the passed variant models and box in place
 * instead of copying them.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.product.size.SizeTypeMapper
import ru.melvilor.dmbonus.utils.PriceFormatter

@Parcelize
data class ProductModelRealVariants(
    private var combinedVariants: Map<Type, CombinedVariant>,
    var boxes: List<ProductModelBox>,
    var hasBoxes: Boolean,
) : Parcelable {
    @Parcelize
    data class CombinedVariant(
        val hasVariants: Boolean = false,
        val variants: List<ProductModel> = listOf(),
        val variantsIdsSet: Set<String> = setOf(),
        val availableVariants: List<ProductModel> = listOf(),
        val availableVariantsIdsSet: Set<String> = setOf(),
    ) : Parcelable

    enum class Type {
        SIZE, VARIATION, DEFAULT
    }

    /**
     * When the map has no entry for the type, as in EMPTY, this returns a fresh CombinedVariant
     * with hasVariants false and empty collections, so callers never get null.
     */
    operator fun get(type: Type) = combinedVariants[type] ?: CombinedVariant()

    /**
     * Index 1 holds the box entry built by generateBoxes. With fewer than two entries, as when the
     * product had no box, this is null.
     */
    val box: ProductModelBox?
        get() = if (boxes.size > 1) boxes[1] else null

    companion object {
        val EMPTY = ProductModelRealVariants(mapOf(), listOf(), false)

        fun from(productModel: ProductModel): ProductModelRealVariants {
            val combinedVariants = mutableMapOf<Type, CombinedVariant>()
            // Matching is by substring, so a variant whose type string contains both "SIZE" and
            // "VARIATION" lands in both groups.
            Type.values().forEach { type ->
                val sizes = generateSizes(productModel.variants, type).filter { it.id != null }
                val availableSizes = generateAvailableSizes(sizes)
                val sizesIdsSet = generateSizesSet(sizes)
                val hasSizes = generateHasSizes(sizes)
                val availableSizesIdsSet = generateSizesSet(availableSizes)
                combinedVariants[type] = CombinedVariant(hasSizes, sizes, sizesIdsSet, availableSizes, availableSizesIdsSet)
            }

            val boxes =
                generateBoxes(
                    ProductUniqueId(
                        productId = productModel.id,
                        skuId = productModel.skuId ?: ""
                    ),
                    productModel.price,
                    productModel.box
                )
            val hasBoxes = generateHasBoxes(boxes)
            return ProductModelRealVariants(combinedVariants, boxes, hasBoxes)
        }

        private fun generateHasSizes(allVariants: List<ProductModel>) = allVariants.isNotEmpty()

        private fun generateSizesSet(allVariants: List<ProductModel>): HashSet<String> {
            return allVariants.filter { it.id != null }.mapNotNull { it.id }.toHashSet()
        }

        /**
         * A variant counts as available if it has at least one offline store or at least one
         * online warehouse code. A null available block counts as unavailable.
         */
        private fun generateAvailableSizes(allVariants: List<ProductModel>): List<ProductModel> {
            return allVariants.filter {
                val offline = it.available?.offline?.stores
                val online = it.available?.online?.warehouseCodes
                (!offline.isNullOrEmpty() || !online.isNullOrEmpty())
            }
        }

        private fun generateHasBoxes(allBoxes: List<ProductModelBox>) = allBoxes.isNotEmpty()

        private fun generateSizes(variants: List<ProductModel>?, type: Type): List<ProductModel> {
            val sizeTypeMapper = SizeTypeMapper()
            // A null variants list yields an empty list. Setting sizeType changes the shared
            // ProductModel objects, so the product's own variant list sees the new values too.
            return variants?.filter { it.type.orEmpty().contains(type.name) }
                ?.onEach { model ->
                    if (model.type.orEmpty().contains("SIZE")) {
                        model.sizeType = sizeTypeMapper.format(model.title ?: "")
                    }
                } ?: listOf()
        }

        // The first entry is the single-item option, the second is the box itself.
        private fun generateBoxes(uniqueId: ProductUniqueId, price: Price?, parseBox: ProductModelBox?): List<ProductModelBox> =
            if (parseBox == null) {
                listOf()
            } else {
                val boxPrice = price?.price
                // The single-item option is priced and titled from the product's own price, not
                // from the box's unit price.
                val title = "1 шт. за ${PriceFormatter.formatPriceWithCurrency(boxPrice)}"
                val productBox1 =
                    ProductModelBox(
                        price = price,
                        count = 1,
                        discountPercent = 0f,
                        totalDiscountPercent = 0f,
                        gid = uniqueId,
                        title = title,
                        totalPrice = price
                    )
                // apply changes parseBox itself, the same object passed in as productModel.box, so
                // that box also gets the new gid, totalPrice and title.
                val productBox2 =
                    parseBox.apply {
                        gid = uniqueId
                        val currency = this.price?.currency
                        // A null count is treated as 1. For example, a unit price of 100 with
                        // count 6 gives a totalPrice of 600 in the box's currency, and a null unit
                        // price gives a null amount.
                        val count = this.count?.toDouble() ?: 1.0
                        totalPrice = Price(
                            this.price?.price?.let { mul ->
                                mul.multiply(BigDecimal.valueOf(count))
                            },
                            currency
                        )
                        val boxCount = this.count ?: 1
                        this.title =
                            boxCount.toString() + " шт. по " + (PriceFormatter.formatPriceWithCurrency(this.price?.price))
                    }
                listOf(productBox1, productBox2)
            }
    }
}
