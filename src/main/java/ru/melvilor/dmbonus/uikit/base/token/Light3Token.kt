/*
 * Exposes one light3 ColorValue, so callers can accept any type that supplies it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

interface Light3Token {
    val light3: ColorValue
}
