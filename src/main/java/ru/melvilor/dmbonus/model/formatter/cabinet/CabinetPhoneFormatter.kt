/*
 * Formats a ten-digit phone string with a "+7" prefix, either in full or with the first six digits
 * masked, and yields "" for input that does not match.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class CabinetPhoneFormatter(private val buildConfigProvider: BuildConfigProvider) {

    // Groups of 3, 3, 2 and 2 digits; each "d" becomes the digit class "\d"
    private val PHONE_GROUPS_REGEX = "^(d{3})(d{3})(d{2})(d{2})\$".replace("d", "\\d").toRegex()

    fun format(phone: String) =
            format(phone, "+7 $1 $2-$3-$4")

    fun formatHidden(phone: String) =
            format(phone, "+7 *** ***-$3-$4")

    /**
     * The pattern refers to regex groups $1 to $4, so "9161234567" becomes "+7 916 123-45-67", or
     * "+7 *** ***-45-67" from formatHidden.
     */
    fun format(phone: String, pattern: String) =
            if (PHONE_GROUPS_REGEX.matches(phone)) {
                phone.replace(PHONE_GROUPS_REGEX, pattern)
            } else {
                ""
            }

}
