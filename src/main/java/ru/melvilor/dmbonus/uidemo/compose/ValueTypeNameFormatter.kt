/*
 * Formats any value for display: the listed number types, Boolean, Char, Dp, TextUnit and String
 * print their string form, and any other object prints its class's simple name, or an empty string
 * when the class has none.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

class ValueTypeNameFormatter : Function1<Any?, String> {
    override fun invoke(value: Any?): String {
        // Простые значения выводятся как есть, остальные объекты — по имени класса
        return when (value?.javaClass?.kotlin) {
            // A null value matches this branch and renders as "null".
            null,
            Int::class, Long::class, Double::class, Float::class, Boolean::class, Char::class, Short::class,
            Dp::class,
            String::class,
            TextUnit::class -> "$value"

            else -> value?.javaClass?.kotlin?.simpleName
                .orEmpty()
        }
    }
}
