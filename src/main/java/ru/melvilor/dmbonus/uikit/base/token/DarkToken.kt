/*
 * Exposes one dark ColorValue, so callers can accept any type that supplies it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

interface DarkToken {
    val dark: ColorValue
}
