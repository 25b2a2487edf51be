/*
 * Turns one Goods into ready-to-display variant and pack-size data. from() runs the same chain of
 * helpers once for each Type: it filters the goods' variants by type, keeps the ones stocked
 * offline or online, and collects their productIds and a joined title string into a
 * CombinedVariant stored under that Type. It then builds the box list, which holds a single-piece
 * entry and the goods' own box, and derives the box ids, the box label string and hasBoxes from
 * it. Building has side effects: size variants get sizeType set, and the passed Box is mutated
 * rather than copied.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.commons.Offline
import ru.melvilor.dmbonus.model.commons.Online
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.goods.size.SizeComparator
import ru.melvilor.dmbonus.model.goods.size.SizeTypeMapper
import ru.melvilor.dmbonus.utils.PriceFormatter
import java.math.BigDecimal
import java.util.HashSet
import java.util.LinkedHashMap

@Parcelize
data class RealVariants(
    private val combinedVariants: Map<RealVariants.Type, CombinedVariant>,
    var boxes: List<Box>,
    var boxesIds: Set<String>,
    var boxesString: String,
    var hasBoxes: Boolean,
) : Parcelable {

    enum class Type {
        SIZE,
        VARIATION
    }

    @Parcelize
    data class CombinedVariant(
        /**
         * true if there is any variants for current good
         */
        val hasVariants: Boolean = false,
        /**
         * Список всех вариаций [Type.VARIATION] или всех размеров [Type.SIZE]
         * Оба размера и вариации переданы в [Goods.variants]
         */
        val variants: List<Goods> = listOf(),
        /**
         * множество всех *Id размеров [variants] на основе [Goods.productId]
         */
        val variantsIdsSet: Set<String> = setOf(),
        /**
         * Список размеров вариаций [Goods.variants], в которых размер доступен в магазинах
         * [Offline.stores] или на [Online.warehouseCodes]
         */
        val availableVariants: List<Goods> = listOf(),
        /**
         * Множество *Id размеров вариаций [Goods.productId] или размеров вариаций [Goods.variants]
         * [Type.VARIATION], в которых размер доступен в магазинах [Offline.stores]
         * или на [Online.warehouseCodes]
         */
        val availableVariantsIdsSet: Set<String> = setOf(),
        /**
         * Строка, формируемая из строки всех отсортированных
         * доступных размеров вариаций [availableVariants] вида `S   M   L   XL` или
         * номеров размеров вариаций
         */
        val availableVariantsString: String = ""
    ) : Parcelable

    /**
     * generateBoxes always puts the single-piece entry first, so index 1 is the goods' own pack.
     * The list is either empty or has two entries, so this returns null only when the goods had no
     * box.
     */
    val box: Box? get() = if (boxes.size > 1) boxes[1] else null

    /**
     * A type with no entry in the map yields a default CombinedVariant with hasVariants false and
     * empty lists, so callers never get null, even from EMPTY.
     */
    operator fun get(type: Type): CombinedVariant {
        return combinedVariants[type] ?: CombinedVariant()
    }

    companion object {

        val EMPTY = RealVariants(emptyMap(), emptyList(), emptySet(), "", false)

        fun from(goods: Goods): RealVariants {
            val sizes = LinkedHashMap<Type, CombinedVariant>()
            // Each Type is computed independently from the same goods.variants list. The
            // LinkedHashMap keeps entries in enum order, SIZE then VARIATION.
            Type.values().forEach { type ->
                val variants = generateSizes(goods.variants, type)
                val availableVariants = generateAvailableSizes(variants)
                val variantsIdsSet = generateSizesSet(variants)
                val hasVariants = generateHasSizes(variants)
                val availableVariantsIdsSet = generateAvailableSizesSet(availableVariants)
                val availableVariantsString = generateAvailableSizesString(availableVariants)
                sizes[type] = CombinedVariant(
                    hasVariants,
                    variants,
                    variantsIdsSet,
                    availableVariants,
                    availableVariantsIdsSet,
                    availableVariantsString
                )
            }
            val boxes = generateBoxes(goods.id, goods.price, goods.box)
            val boxesIds = generateBoxesIds(boxes)
            val boxesString = generateBoxesString(boxes)
            val hasBoxes = generateHasBoxes(boxes)
            return RealVariants(sizes, boxes, boxesIds, boxesString, hasBoxes)
        }

        /**
         * Matches a variant's type string against the enum name ignoring case, so "size" and
         * "SIZE" both select SIZE. Null variants give an empty list.
         */
        private fun generateSizes(variants: List<Goods>?, type: Type): List<Goods> {
            val sizeMapper = SizeTypeMapper()
            return variants?.let { vars ->
                vars.mapNotNull { good ->
                    if (good.type.equals(type.name, ignoreCase = true)) {
                        // Only SIZE entries get sizeType, derived from the title. This writes into
                        // the input Goods object itself, so the caller's variants change too.
                        if (good.type.equals(Type.SIZE.name, ignoreCase = true))
                            good.sizeType = sizeMapper.format(good.title.orEmpty())
                        good
                    } else null
                }
            } ?: emptyList()
        }

        private fun generateAvailableSizes(allVariants: List<Goods>): List<Goods> {
            // A variant counts as available if it has at least one offline store or one online
            // warehouse code. A null availability branch counts as unavailable.
            return allVariants.filter { g ->
                g.available?.offline?.stores?.isNotEmpty() == true || g.available?.online?.warehouseCodes?.isNotEmpty() == true
            }
        }

        private fun generateAvailableSizesSet(availableVariants: List<Goods>): HashSet<String> {
            val availableVariantsIdsSet = hashSetOf<String>()
            // Variants without a productId are skipped, and duplicate ids collapse in the set.
            availableVariants
                    .filter { it.productId != null }
                    .forEach { g -> availableVariantsIdsSet.add(g.productId!!) }
            return availableVariantsIdsSet

        }

        /**
         * Sorts with SizeComparator before joining titles with three spaces. For example,
         * available titles L and S in that order give "S   L" if the comparator ranks S first. An
         * empty input gives an empty string.
         */
        private fun generateAvailableSizesString(availableVariants: List<Goods>): String {
            val availableVariantsString = StringBuilder()
            availableVariants
                    .sortedWith(SizeComparator())
                    .forEachIndexed { index, g ->
                        if (index > 0) availableVariantsString.append("   ")
                        availableVariantsString.append(g.title)
                    }

            return availableVariantsString.toString()
        }

        private fun generateBoxes(goodsId: String?, price: Price?, box: Box?): List<Box> {
            box ?: return emptyList()
            // the formatted price is empty while no application context is set
            val titleForPiece = Box(
                    sid = "${goodsId}_1",
                    gid = goodsId,
                    title = "1 шт. за ${PriceFormatter.formatPriceWithCurrency(price?.price)}",
                    count = 1,
                    dm_bonus = 0f,
                    price = price,
                    totalPrice = price
            )
            // The goods' box is modified in place to become the second entry, with sid suffix _2
            // against the piece's _1. For example, goodsId "42" gives "42_1" and "42_2".
            box.apply {
                this.sid = "${goodsId}_2"
                this.gid = goodsId
                // Total is the unit price times count, and a null count is treated as 1. For
                // example, a price of 50 with a count of 6 gives a totalPrice of 600 in the same
                // currency.
                totalPrice = Price(this.price?.price?.multiply(BigDecimal.valueOf(count?.toDouble()
                        ?: 1.0)), this.price?.currency)
                this.title = "${this.count} шт. по ${PriceFormatter.formatPriceWithCurrency(this.price?.price)}"
            }
            return listOf(titleForPiece, box)
        }

        /**
         * Collects each box sid, so the set holds two ids when boxes exist and none otherwise.
         */
        private fun generateBoxesIds(allBoxes: List<Box>): Set<String> {
            val boxesIds = hashSetOf<String>()
            allBoxes.forEach {
                boxesIds.add(it.sid)
            }
            return boxesIds
        }

        /**
         * Uses the same three-space separator as the size string.
         */
        private fun generateBoxesString(allBoxes: List<Box>): String {
            val boxesString = StringBuilder()
            allBoxes.forEachIndexed { index, box ->
                if (index > 0) boxesString.append("   ")
                boxesString.append(box.title)
            }
            return boxesString.toString()
        }

        private fun generateSizesSet(allVariants: List<Goods>): HashSet<String> {
            val variantsIdsSet = hashSetOf<String>()
            allVariants
                    .filter { it.productId != null }
                    .forEach { g -> variantsIdsSet.add(g.productId!!) }
            return variantsIdsSet
        }

        /**
         * Both flags only test for emptiness, so they stay consistent with the lists they were
         * derived from.
         */
        private fun generateHasBoxes(allBoxes: List<Box>): Boolean = allBoxes.isNotEmpty()

        private fun generateHasSizes(allVariants: List<Goods>): Boolean = allVariants.isNotEmpty()
    }
}
