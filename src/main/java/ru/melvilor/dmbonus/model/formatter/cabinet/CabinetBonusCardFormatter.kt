/*
 * Formats a 16-digit string as four space-separated groups of four digits, and returns an empty
 * string for any other input.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet

class CabinetBonusCardFormatter {

    companion object {
        private val BONUS_CARD_GROUPS_REGEX = "^(\\d{4})(\\d{4})(\\d{4})(\\d{4})\$".toRegex()
        private const val FORMATTED_BONUS_CARD_PATTERN = "\$1 \$2 \$3 \$4"
    }

    /**
     * Example: "1234567812345678" becomes "1234 5678 1234 5678", while 15 digits or any non-digit
     * gives "".
     */
    fun format(phone: String) =
            if (BONUS_CARD_GROUPS_REGEX.matches(phone)) {
                phone.replace(BONUS_CARD_GROUPS_REGEX, FORMATTED_BONUS_CARD_PATTERN)
            } else {
                ""
            }

}
