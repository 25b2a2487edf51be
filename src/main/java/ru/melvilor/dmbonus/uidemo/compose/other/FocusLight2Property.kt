/*
 * Bound property reference reading light2 from a Focus, with name, signature and flags supplied by
 * the caller.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Focus

class FocusLight2Property(
    owner: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) {
    /**
     * The owner argument is the receiver, and a value that is not a Focus throws
     * ClassCastException here.
     */
    override fun get(): Any? = (receiver as Focus).light2
}
