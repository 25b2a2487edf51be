/*
 * Exposes the dmDark color of one Common instance as a bound Kotlin property reference with a
 * fixed name and signature and zero flags.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Common

class CommonDmDarkProperty(
    receiver: Common
) : PropertyReference0Impl(
    receiver,
    Common::class.java,
    "dmDark",
    "getDmDark-0d7_KjU()J",
    0,
) {
    override fun get(): Any? = (this.receiver as Common).dmDark
}
