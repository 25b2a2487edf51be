/*
 * Exposes an f125 TextStyleValue; only Bold and Regular implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font125 {
    val f125: TextStyleValue
}
