/*
 * Exposes an f135 TextStyleValue; Bold, ExtraBold and Regular all implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font135 {
    val f135: TextStyleValue
}
