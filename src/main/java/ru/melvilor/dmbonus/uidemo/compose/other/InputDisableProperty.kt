/*
 * Property reference bound to one Input.Surface, with the name disable and its getter signature
 * fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Input

class InputDisableProperty(surface: Input.Surface) : PropertyReference0Impl(
    surface,
    Input.Surface::class.java,
    "disable",
    "getDisable-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the surface given to the constructor, so the cast matches its declared type.
     */
    override fun get(): Any? = (receiver as Input.Surface).disable
}
