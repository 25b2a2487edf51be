/*
 * Groups twenty-three extra color slots into one immutable value whose defaults come from the
 * DmPalette entries of the same name, so a theme can use them as they are or override single
 * slots.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Because this is a data class, two instances holding the same colors compare equal, and
 * copy(extra50 = someColor) gives a variant that changes that one slot and keeps the rest.
 */
data class Extra(
    val extra10: Color = DmPalette.extra10,
    val extra20: Color = DmPalette.extra20,
    val extra30: Color = DmPalette.extra30,
    val extra40: Color = DmPalette.extra40,
    val extra50: Color = DmPalette.extra50,
    val extra60: Color = DmPalette.extra60,
    val extra70: Color = DmPalette.extra70,
    val extra80: Color = DmPalette.extra80,
    val extra90: Color = DmPalette.extra90,
    val extra100: Color = DmPalette.extra100,
    val extra110: Color = DmPalette.extra110,
    val extra120: Color = DmPalette.extra120,
    val extra130: Color = DmPalette.extra130,
    val extra140: Color = DmPalette.extra140,
    val extra150: Color = DmPalette.extra150,
    val extra160: Color = DmPalette.extra160,
    val extra170: Color = DmPalette.extra170,
    val extra180: Color = DmPalette.extra180,
    val extra190: Color = DmPalette.extra190,
    val extra200: Color = DmPalette.extra200,
    val extra210: Color = DmPalette.extra210,
    val extra220: Color = DmPalette.extra220,
    val extra230: Color = DmPalette.extra230,
)
