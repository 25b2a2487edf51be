package ru.melvilor.dmbonus.domain.formatter

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class PhoneFormatter(
    private val buildConfigProvider: BuildConfigProvider
) {

    // "d" in the template stands for a digit class
    val phoneRegex = """^(d{3})(d{3})(d{2})(d{2})$""".replace("d", "\\d").toRegex()

    /**
     * Only exactly ten digits are formatted, e.g. "9991234567" becomes "+7 999 123-45-67". Any
     * other input gives "".
     */
    fun formatPhone(phone: String): String =
        if (phone.matches(phoneRegex)) phone.replace(phoneRegex, "+7 $1 $2-$3-$4") else ""
}
