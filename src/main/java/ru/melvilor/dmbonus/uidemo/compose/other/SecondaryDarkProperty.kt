/*
 * Exposes the dark color of one Secondary as a bound property reference with a fixed name and
 * signature and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Secondary

class SecondaryDarkProperty(
    receiver: Secondary
) : PropertyReference0Impl(
    receiver,
    Secondary::class.java,
    "dark",
    "getDark-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as Secondary).dark
}
