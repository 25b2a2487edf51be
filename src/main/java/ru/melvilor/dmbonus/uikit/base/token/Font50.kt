/*
 * Exposes an f50 TextStyleValue; Regular is the only family implementing it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font50 {
    val f50: TextStyleValue
}
