/*
 * Exposes the dmLight1 color of one Common instance as a bound property reference with a fixed
 * name and signature and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Common

class CommonDmLight1Property(
    receiver: Common
) : PropertyReference0Impl(
    receiver,
    Common::class.java,
    "dmLight1",
    "getDmLight1-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as Common).dmLight1
}
