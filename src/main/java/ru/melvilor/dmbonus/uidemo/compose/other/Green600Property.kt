/*
 * Property reference bound to one DmPalette, with the name green600 and its getter signature
 * fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class Green600Property(palette: DmPalette) : PropertyReference0Impl(
    palette,
    DmPalette::class.java,
    "green600",
    "getGreen600-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the palette given to the constructor, and its green600 value is returned
     * boxed.
     */
    override fun get(): Any? = (receiver as DmPalette).green600
}
