/*
 * Converts a size title into a SizeType by trimming it and testing patterns in a fixed order,
 * where the first match wins. Integers go before ranges, hybrids before decimals, and decimals
 * before the free-size marker and the lettered scale. Anything left over becomes Unknown.
 */
package ru.melvilor.dmbonus.model.goods.size

class SizeTypeMapper {

    fun format(sizeTitle: String): SizeType {
        val title = sizeTitle.trim()
        return when {
            // " 42 " trims to "42" and becomes Number(42). This check precedes the decimal one,
            // which would also accept "42".
            title.toIntOrNull() != null -> SizeType.Number(title.toInt())
            // "40-42" becomes Range(40, 42). The bounds are not checked, so "42-40" is kept as
            // written.
            RANGE_REG_EXP.matches(title) -> extractRangeSizeType(title)
            // One Latin letter after digits: "10A" becomes Hybrid(10, 'A'). It comes before the
            // decimal check, which would read "75D" or "75F" as a number.
            HYBRID_REG_EXP.matches(title) -> extractHybridSizeType(title)
            // "44.5" becomes Decimal(44.5).
            title.toDoubleOrNull() != null -> SizeType.Decimal(title.toDouble())
            title == FREE_SIZE_TITLE -> SizeType.Free
            else -> extractAlphabeticSizeType(title) ?: SizeType.Unknown
        }
    }

    /**
     * The pattern already matched, so both groups exist. toInt still throws NumberFormatException
     * when a digit run exceeds Int range.
     */
    private fun extractRangeSizeType(sizeTitle: String): SizeType {
        val sizeTitleMatch = RANGE_REG_EXP.find(sizeTitle)
        val from = sizeTitleMatch?.groups?.get(1)?.value?.toInt()
        val to = sizeTitleMatch?.groups?.get(2)?.value?.toInt()
        return if (from != null && to != null) SizeType.Range(from, to) else SizeType.Unknown
    }

    private fun extractHybridSizeType(sizeTitle: String): SizeType {
        val sizeTitleMatch = HYBRID_REG_EXP.find(sizeTitle)
        val number = sizeTitleMatch?.groups?.get(1)?.value?.toInt()
        // Group 2 is exactly one ASCII letter, so singleOrNull yields that Char.
        val letter = sizeTitleMatch?.groups?.get(2)?.value?.singleOrNull()
        return if (number != null && letter != null) SizeType.Hybrid(number, letter) else SizeType.Unknown
    }

    /**
     * The comparison is case-sensitive, so "M" maps to Alphabetic(M) while "m" falls through to
     * Unknown.
     */
    private fun extractAlphabeticSizeType(sizeTitle: String) =
        SizeType.Alphabetic.Value.values().find { sizeTitle == it.name }?.let { SizeType.Alphabetic(it) }

    companion object {
        private val RANGE_REG_EXP = Regex("^(\\d+)-(\\d+)\$")
        private val HYBRID_REG_EXP = Regex("^(\\d+)([A-Z]|[a-z])\$")

        private const val FREE_SIZE_TITLE = "б/р"
    }
}
