/*
 * Exposes an f100 TextStyleValue; Bold, ExtraBold and Regular all implement it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.TextStyleValue

interface Font100 {
    val f100: TextStyleValue
}
