/*
 * Exposes pink500 of one DmPalette as a bound property reference with a fixed name and signature
 * and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class PalettePink500Property(
    receiver: DmPalette
) : PropertyReference0Impl(
    receiver,
    DmPalette::class.java,
    "pink500",
    "getPink500-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as DmPalette).pink500
}
