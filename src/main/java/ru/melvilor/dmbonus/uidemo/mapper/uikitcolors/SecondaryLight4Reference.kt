/*
 * Holds a reference to ColorToken.Secondary's light4 property, usable only within this module.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

internal val SecondaryLight4Reference = ColorToken.Secondary::light4
