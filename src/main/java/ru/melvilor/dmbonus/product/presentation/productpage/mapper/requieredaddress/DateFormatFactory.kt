package ru.melvilor.dmbonus.product.presentation.productpage.mapper.requieredaddress

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Создает SimpleDateFormat для локали ru-RU, если она доступна, иначе для локали по умолчанию
 */
class DateFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        val locale = Locale("ru", "RU")
        // Falls back to the device default when ru-RU is missing; the pattern has no zone, so the
        // default zone applies.
        val supportedLocale = Locale.getAvailableLocales().find { it == locale } ?: Locale.getDefault()
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", supportedLocale)
    }
}
