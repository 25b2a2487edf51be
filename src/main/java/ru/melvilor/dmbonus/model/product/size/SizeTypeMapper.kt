package ru.melvilor.dmbonus.model.product.size

/**
 * Маппер конвертирующий размеры в виде строки [String] в удобные к использованию и моделированию
 * типы размеров. Маппер способен понимать и обрабатывать большое количество видов размеров.
 * Такие как:
 * Русские и Международные размеры одежды
 * Размеры Обуви
 * Размеры мользований (Упаковок)
 *
 * ⚠ Маппер может возвращать для любых отклонений [SizeType.Unknown]
 */
class SizeTypeMapper {

    /**
     * Возвращает тип размера [SizeType] по его строковому представлению [sizeTitle].
     *
     * Пример "34-38" -> [SizeType.Range]
     *
     * Для каждого возвращаемого типа размера [SizeType] действуют определенные рамки, в которых
     * допускается отклонение. В случае если приходит что-то, что выходит за рамки проверки возможного
     * размера [SizeType] для каждого [SizeType] свои, тогда считаем что приходит размер с до этого
     * не встречаемым нашему типу размера SizeType неизвестным или от нас закрытом, и в этом случае
     * возвращается [SizeType.Unknown]
     */
    fun format(sizeTitle: String): SizeType {
        // Surrounding whitespace is ignored, so " 30 " becomes Number(30).
        val trimmedSize = sizeTitle.trim()

        trimmedSize.toIntOrNull()?.let { number ->
            return SizeType.Number(number)
        }

        if (RANGE_REG_EXP.matches(trimmedSize)) {
            return extractRangeSizeType(trimmedSize)
        }

        // Hybrid comes before the decimal check, which would read "75D" or "75F" as a number.
        if (HYBRID_REG_EXP.matches(trimmedSize)) {
            return extractHybridSizeType(trimmedSize)
        }

        // Only a dot separates the fraction; "30,5" fails here and falls through to Unknown.
        trimmedSize.toDoubleOrNull()?.let { decimal ->
            return SizeType.Decimal(decimal)
        }

        if (trimmedSize == FREE_SIZE_TITLE) {
            return SizeType.Free
        }

        // This is an exact, case-sensitive match on the constant name: "XL" maps, "xl" gives
        // Unknown.
        return extractAlphabeticSizeType(trimmedSize)
            ?: SizeType.Unknown
    }

    private fun extractAlphabeticSizeType(sizeTitle: String): SizeType.Alphabetic? {
        SizeType.Alphabetic.Value.values()
            .forEach { value ->
                if (sizeTitle == value.name) {
                    return SizeType.Alphabetic(value)
                }
            }

        return null
    }

    private fun extractHybridSizeType(sizeTitle: String): SizeType {
        HYBRID_REG_EXP.find(sizeTitle)?.let { match ->
            val number = match.groups[1]?.value?.toInt()
            // Group 2 is a single letter and its case is kept, so "14l" gives Hybrid(14, 'l').
            val letter = match.groups[2]?.value?.lastOrNull()

            if (number != null && letter != null) {
                return SizeType.Hybrid(
                    number = number,
                    letter = letter
                )
            }
        }

        return SizeType.Unknown
    }

    private fun extractRangeSizeType(sizeTitle: String): SizeType {
        RANGE_REG_EXP.find(sizeTitle)?.let { match ->
            val from = match.groups[1]?.value?.toInt()
            val to = match.groups[2]?.value?.toInt()

            if (from != null && to != null) {
                return SizeType.Range(
                    from = from,
                    to = to
                )
            }
        }

        return SizeType.Unknown
    }

    internal companion object {
        /**
         * Digits only, one plain hyphen, no spaces or signs: "4 - 5" gives Unknown.
         */
        private val RANGE_REG_EXP = Regex("^(\\d+)-(\\d+)$")
        /**
         * ASCII letters only; a Cyrillic letter, as in "30Б", gives Unknown.
         */
        private val HYBRID_REG_EXP = Regex("^(\\d+)([A-Z]|[a-z])$")

        private const val FREE_SIZE_TITLE = "б/р"
    }
}
