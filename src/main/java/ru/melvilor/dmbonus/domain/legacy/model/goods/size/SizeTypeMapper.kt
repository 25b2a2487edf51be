/*
 * Turns a free-text size title into a SizeType by trimming it and trying a fixed series of
 * formats, taking the first that fits: integer, range, number-letter hybrid, decimal, the
 * FREE_SIZE_TITLE literal, and finally an exact enum name. The extract helpers run the same
 * regexes again to pull out the captured groups, and they fall back to Unknown if a group cannot
 * be read.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.size

class SizeTypeMapper {

    companion object {
        private const val FREE_SIZE_TITLE = "б/р"

        /**
         * Matches only two digit runs joined by one hyphen, with no signs or spaces, such as
         * "44-46".
         */
        private val RANGE_REG_EXP = Regex("^(\\d+)-(\\d+)$")
        /**
         * Matches digits followed by exactly one ASCII letter, such as "75D" or "75d".
         */
        private val HYBRID_REG_EXP = Regex("^(\\d+)([A-Z]|[a-z])$")
    }

    /**
     * Matching is case-sensitive against constant names, so "XL" gives Alphabetic(XL) while "xl"
     * gives null, which format turns into Unknown.
     */
    private fun extractAlphabeticSizeType(sizeTitle: String): SizeType.Alphabetic? =
        SizeType.Alphabetic.Value.entries.find { sizeTitle == it.name }?.let { SizeType.Alphabetic(it) }

    private fun extractHybridSizeType(sizeTitle: String): SizeType =
        HYBRID_REG_EXP.find(sizeTitle)?.let {
            val firstValue = it.groups[1]?.value?.toInt()
            val secondValue = it.groups[2]?.value?.singleOrNull()
            if (firstValue != null && secondValue != null) SizeType.Hybrid(firstValue, secondValue) else null
        } ?: SizeType.Unknown

    private fun extractRangeSizeType(sizeTitle: String): SizeType =
        RANGE_REG_EXP.find(sizeTitle)?.let {
            val firstValue = it.groups[1]?.value?.toInt()
            val secondValue = it.groups[2]?.value?.toInt()
            if (firstValue != null && secondValue != null) SizeType.Range(firstValue, secondValue) else null
        } ?: SizeType.Unknown

    fun format(sizeTitle: String): SizeType {
        return with(sizeTitle.trim()) {
            when {
                // Integers win first, so "42" becomes Number(42) rather than Decimal(42.0).
                toIntOrNull() != null -> SizeType.Number(toInt())
                RANGE_REG_EXP.matches(this) -> extractRangeSizeType(this)
                // Hybrid comes first, since the decimal check would read "75D" as a number.
                HYBRID_REG_EXP.matches(this) -> extractHybridSizeType(this)
                toDoubleOrNull() != null -> SizeType.Decimal(toDouble())
                this == FREE_SIZE_TITLE -> SizeType.Free
                else -> extractAlphabeticSizeType(this) ?: SizeType.Unknown
            }
        }
    }
}
