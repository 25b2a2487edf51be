/*
 * Property reference bound to one Surface, with the name secondary and its getter signature fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Surface

class SecondarySurfaceProperty(surface: Surface) : PropertyReference0Impl(
    surface,
    Surface::class.java,
    "secondary",
    "getSecondary-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the surface given to the constructor, so the cast matches its declared type.
     */
    override fun get(): Any? = (receiver as Surface).secondary
}
