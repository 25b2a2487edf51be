/*
 * Property reference bound to one Surface, with the name primary and its getter signature fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Surface

class SurfacePrimaryProperty(surface: Surface) : PropertyReference0Impl(
    surface,
    Surface::class.java,
    "primary",
    "getPrimary-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the surface given to the constructor, and its value is returned boxed.
     */
    override fun get(): Any? = (receiver as Surface).primary
}
