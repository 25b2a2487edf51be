/*
 * Orders goods by their sizeType, comparing two sizes only when both are the same kind and
 * treating any mixed pair as equal. Numbers compare by value, ranges by start then end, decimals
 * by the sign of their difference, hybrids by number then letter, and alphabetic sizes by the
 * order field of their value.
 */
package ru.melvilor.dmbonus.model.goods.size

import java.util.Comparator

import ru.melvilor.dmbonus.model.goods.Goods

class SizeComparator : Comparator<Goods> {

    companion object {
        private const val BOTH_EQUAL = 0
    }

    override fun compare(firstSize: Goods, secondSize: Goods): Int {
        val firstSizeType = firstSize.sizeType
        val secondSizeType = secondSize.sizeType
        return if (firstSizeType is SizeType.Number && secondSizeType is SizeType.Number) {
            // The difference is the result itself: 40 against 42 gives -2, so 40 sorts first.
            firstSizeType.value - secondSizeType.value
        } else if (firstSizeType is SizeType.Range && secondSizeType is SizeType.Range) {
            val fromDiff = firstSizeType.from - secondSizeType.from
            // Ranges with the same start fall back to the end: 40–44 against 40–46 gives -2.
            if (fromDiff != 0) fromDiff else {
                firstSizeType.to - secondSizeType.to
            }
        } else if (firstSizeType is SizeType.Decimal && secondSizeType is SizeType.Decimal) {
            val result = firstSizeType.value - secondSizeType.value
            // The double difference is turned into -1, 0 or 1 so the method can return an Int.
            java.lang.Double.compare(result, 0.0)
        } else if (firstSizeType is SizeType.Hybrid && secondSizeType is SizeType.Hybrid) {
            val result = firstSizeType.number - secondSizeType.number
            if (result == 0) {
                // With equal numbers the letter decides, using the letter's own compareTo.
                firstSizeType.letter.compareTo(secondSizeType.letter)
            } else {
                result
            }
        } else if (firstSizeType is SizeType.Alphabetic && secondSizeType is SizeType.Alphabetic) {
            firstSizeType.value.order - secondSizeType.value.order
        } else {
            // Mixed kinds, such as a Number against a Range, give 0 and are not ordered against
            // each other.
            BOTH_EQUAL
        }
    }

}
