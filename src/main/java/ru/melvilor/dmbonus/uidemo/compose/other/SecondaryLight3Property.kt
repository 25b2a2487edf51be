/*
 * Exposes the light3 color of one Secondary as a bound property reference with a fixed name and
 * signature and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Secondary

class SecondaryLight3Property(
    receiver: Secondary
) : PropertyReference0Impl(
    receiver,
    Secondary::class.java,
    "light3",
    "getLight3-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as Secondary).light3
}
