/*
 * Exposes an f160 TextStyleValue; Bold, ExtraBold and Regular all implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font160 {
    val f160: TextStyleValue
}
