/*
 * Exposes an f130 TextStyleValue; only Bold and Regular implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font130 {
    val f130: TextStyleValue
}
