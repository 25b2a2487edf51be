/*
 * Picks ru-RU when the runtime lists it as available, else the device default locale.
 */
package ru.melvilor.dmbonus.utils

import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun getRussianLocale(): Locale {
        val local = Locale("ru", "RU")
        val availableLocales = Locale.getAvailableLocales()
        return availableLocales.find { it == local } ?: Locale.getDefault()
    }
}
