/*
 * Property reference bound to one DmPalette, with the name red300 and its getter signature fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class Red300Property(palette: DmPalette) : PropertyReference0Impl(
    palette,
    DmPalette::class.java,
    "red300",
    "getRed300-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the palette from the constructor, and the value is returned boxed as Any?.
     */
    override fun get(): Any? = (receiver as DmPalette).red300
}
