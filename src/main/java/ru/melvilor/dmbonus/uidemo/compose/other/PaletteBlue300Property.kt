/*
 * Exposes blue300 of one DmPalette as a bound property reference with a fixed name and signature
 * and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class PaletteBlue300Property(
    receiver: DmPalette
) : PropertyReference0Impl(
    receiver,
    DmPalette::class.java,
    "blue300",
    "getBlue300-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as DmPalette).blue300
}
