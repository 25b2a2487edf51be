/*
 * Exposes one light2 ColorValue, so callers can accept any type that supplies it.
 */
package ru.melvilor.dmbonus.uikit.base.token

import ru.melvilor.dmbonus.uikit.base.ColorValue

interface Light2Token {
    val light2: ColorValue
}
