/*
 * Groups one Goods item's variants by Type and pairs them with optional box purchase options, in a
 * form that can be parcelled. The factory `from` sorts `goods.variants` into a group per Type,
 * marks which variants are in stock and collects their ids. Box options hold a single-unit entry
 * first and the caller's box second, and the `box` property relies on that order. Building the
 * boxes changes the passed Box in place.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.size.SizeTypeMapper
import ru.melvilor.dmbonus.utils.PriceFormatter

@Parcelize
data class RealVariants(
    private var combinedVariants: Map<Type, CombinedVariant>,
    var boxes: List<Box>,
    var hasBoxes: Boolean
) : Parcelable {

    enum class Type {
        SIZE, VARIATION, DEFAULT
    }

    @Parcelize
    data class CombinedVariant(
        val hasVariants: Boolean = false,
        val variants: List<Goods> = emptyList(),
        val variantsIdsSet: Set<String> = emptySet(),
        val availableVariants: List<Goods> = emptyList(),
        val availableVariantsIdsSet: Set<String> = emptySet()
    ) : Parcelable

    /**
     * Never returns null: a type with no map entry gives a CombinedVariant with no variants and
     * empty id sets.
     */
    operator fun get(type: Type) = combinedVariants[type] ?: CombinedVariant()
    /**
     * Index 1 is the real box because `generateBoxes` puts the single-unit option at index 0.
     */
    val box: Box? get() = if (boxes.size > 1) boxes[1] else null

    companion object {
        val EMPTY = RealVariants(emptyMap(), emptyList(), false)

        fun from(goods: Goods): RealVariants {
            // Adds one entry per Type, so every key is present in maps built here.
            val combinedVariants = Type.values().associateWith { variation ->
                val variants = generateSizes(goods.variants, variation).filter { it.id != null }
                val availableVariants = generateAvailableSizes(variants)

                CombinedVariant(
                    hasVariants = generateHasSizes(variants),
                    variants = variants,
                    variantsIdsSet = generateSizesSet(variants),
                    availableVariants = availableVariants,
                    availableVariantsIdsSet = generateSizesSet(availableVariants)
                )
            }
            val boxes = generateBoxes(ProductUniqueId(goods.id, goods.skuId ?: ""), goods.price, goods.box)
            return RealVariants(combinedVariants, boxes, generateHasBoxes(boxes))
        }

        private fun generateHasBoxes(allBoxes: List<Box>) = allBoxes.isNotEmpty()

        // A single-unit option followed by the box itself
        private fun generateBoxes(goodsId: ProductUniqueId, price: Price?, box: Box?): List<Box> {
            // No box gives no options at all, so `hasBoxes` becomes false.
            if (box == null) return emptyList()

            val basicBox = Box(
                price,
                1,
                0f,
                0f,
                goodsId,
                "1 шт. за ${PriceFormatter.formatPriceWithCurrency(price?.price)}",
                price
            )

            // Changes the caller's Box rather than a copy.
            box.gid = goodsId
            val currency = box.price?.currency
            // Per-unit price times count: 120.50 with count 6 gives 723.000. A null count
            // multiplies by 1.0, and a null price leaves `totalPrice` null.
            val totalPrice = box.price?.price?.multiply(BigDecimal.valueOf(box.count?.toDouble() ?: 1.0))
            box.totalPrice = Price(price = totalPrice, currency = currency)
            // The title shows the count and the per-unit price, not the total.
            box.title =
                box.count.toString() + " шт. по " + PriceFormatter.formatPriceWithCurrency(
                    box.price?.price
                )

            return listOf(basicBox, box)
        }

        private fun generateHasSizes(allVariants: List<Goods>) = allVariants.isNotEmpty()

        private fun generateSizesSet(allVariants: List<Goods>) =
            HashSet<String>(allVariants.map { it.id })

        private fun generateSizes(variants: List<Goods>?, type: Type): List<Goods> {
            val typeMapper = SizeTypeMapper()
            // A null variant list yields an empty group. A variant matches when its type string
            // contains the Type name, so one variant can join several groups.
            return variants?.filter {
                if (it.type?.contains(type.name) == true) {
                    // Sets `sizeType` on the shared Goods from its title even while building the
                    // VARIATION or DEFAULT group.
                    if (it.type?.contains("SIZE") == true) {
                        val title = it.title ?: ""
                        it.sizeType = typeMapper.format(title)
                    }
                    return@filter true
                }
                return@filter false
            } ?: emptyList()
        }

        // Available when offered in an offline store or an online warehouse
        private fun generateAvailableSizes(allVariants: List<Goods>): List<Goods> {
            return allVariants.filter {
                // Either any store or any warehouse code is enough. A null availability counts as
                // not in stock.
                !it.available?.offline?.stores.isNullOrEmpty() || !it.available?.online?.warehouseCodes.isNullOrEmpty()
            }
        }
    }
}
