/*
 * Holds a reference to ColorToken.Icon's tertiary property, usable only within this module.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

internal val IconTertiaryReference = ColorToken.Icon::tertiary
