/*
 * Exposes one light1 ColorValue, so callers can accept any type that supplies it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

interface Light1Token {
    val light1: ColorValue
}
