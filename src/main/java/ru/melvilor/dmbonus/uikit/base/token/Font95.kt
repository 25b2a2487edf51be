/*
 * Exposes an f95 TextStyleValue; only Bold and Regular implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font95 {
    val f95: TextStyleValue
}
