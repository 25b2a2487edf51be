/*
 * Exposes an f180 TextStyleValue; only Bold and Regular implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font180 {
    val f180: TextStyleValue
}
