/*
 * Exposes an f150 TextStyleValue; only Bold and Regular implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font150 {
    val f150: TextStyleValue
}
