/*
 * Exposes an f40 TextStyleValue; Regular is the only family implementing it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font40 {
    val f40: TextStyleValue
}
