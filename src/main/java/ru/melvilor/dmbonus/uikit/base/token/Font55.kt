/*
 * Exposes an f55 TextStyleValue; only Bold and ExtraBold implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font55 {
    val f55: TextStyleValue
}
