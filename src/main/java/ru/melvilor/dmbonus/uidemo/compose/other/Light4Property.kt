/*
 * Property reference bound to one Secondary, with the name light4 and its getter signature fixed.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Secondary

class Light4Property(secondary: Secondary) : PropertyReference0Impl(
    secondary,
    Secondary::class.java,
    "light4",
    "getLight4-0d7_KjU()J",
    0,
) {
    /**
     * The receiver is the Secondary given to the constructor, and its value is returned boxed.
     */
    override fun get(): Any? = (receiver as Secondary).light4
}
