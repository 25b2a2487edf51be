package ru.melvilor.dmbonus.utils

import java.text.SimpleDateFormat
import java.util.Locale

// DateFormat is very expensive to create and isn't thread safe.  We use a ThreadLocal to amortize the cost and avoid synchronization.
class DateFormatThreadLocal(private val pattern: String) : ThreadLocal<SimpleDateFormat>() {
    /**
     * Runs once per thread. It uses ru_RU when the runtime lists it among available locales and
     * the device default otherwise.
     */
    override fun initialValue(): SimpleDateFormat {
        val bestLocale = Locale("ru", "RU")
        val localeFound = Locale.getAvailableLocales().find { it == bestLocale }
            ?: Locale.getDefault()
        return SimpleDateFormat(pattern, localeFound)
    }
}
