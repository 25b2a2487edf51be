/*
 * Exposes one light4 ColorValue, so callers can accept any type that supplies it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

interface Light4Token {
    val light4: ColorValue
}
