/*
 * Builds a new parser for birthday strings such as 2020-05-01T00:00:00, using the ru-RU locale
 * when the runtime offers it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import java.text.SimpleDateFormat
import java.util.Locale

class BirthdayFormatFactory : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault(),
        )
    }
}
