/*
 * Orders goods by size. Two sizes of the same kind compare by value. Goods whose size kinds
 * differ, or whose kind is none of the five handled here, compare as equal. The first goods' size
 * kind picks the branch, and the second goods must have the same kind or the result is 0.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.size

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Comparator для размеров.
 * Размеры разных типов считаются равными.
 */
class SizeComparator : Comparator<Goods> {

    /**
     * Only the sign of the result matters. The integer kinds return a raw difference, while
     * Decimal returns -1, 0 or 1.
     */
    override fun compare(firstSize: Goods, secondSize: Goods): Int {
        return when (val firstType = firstSize.sizeType) {
            is SizeType.Number -> {
                val secondType = secondSize.sizeType
                if (secondType is SizeType.Number) {
                    firstType.value - secondType.value
                } else {
                    BOTH_EQUAL
                }
            }
            is SizeType.Range -> {
                val secondType = secondSize.sizeType
                if (secondType is SizeType.Range) {
                    // Ranges order by lower bound and then by upper bound. For example, 40–42
                    // against 40–44 gives a from difference of 0, so 42 − 44 = −2 and the first
                    // range sorts earlier.
                    val fromValue = firstType.from - secondType.from
                    if (fromValue == BOTH_EQUAL) {
                        firstType.to - secondType.to
                    } else {
                        fromValue
                    }
                } else {
                    BOTH_EQUAL
                }
            }
            is SizeType.Decimal -> {
                val secondType = secondSize.sizeType
                // Subtracting and then comparing with 0.0 turns 1.5 against 2.0 into −0.5, which
                // gives −1.
                if (secondType is SizeType.Decimal) {
                    (firstType.value - secondType.value).compareTo(0.0)
                } else {
                    BOTH_EQUAL
                }
            }
            is SizeType.Hybrid -> {
                val secondType = secondSize.sizeType
                if (secondType is SizeType.Hybrid) {
                    // Hybrid sizes order by number first, and the letter's natural order decides
                    // only on a tie.
                    val numberValue = (firstType.number - secondType.number)
                    if (numberValue == BOTH_EQUAL) {
                        firstType.letter.compareTo(secondType.letter)
                    } else {
                        numberValue
                    }
                } else {
                    BOTH_EQUAL
                }
            }
            is SizeType.Alphabetic -> {
                val secondType = secondSize.sizeType
                if (secondType is SizeType.Alphabetic) {
                    // Alphabetic sizes order by the order of their value, not by the letters
                    // themselves.
                    firstType.value.order - secondType.value.order
                } else {
                    BOTH_EQUAL
                }
            }
            else -> BOTH_EQUAL
        }
    }

    companion object {
        private const val BOTH_EQUAL = 0
    }
}
