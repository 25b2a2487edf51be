/*
 * Bound property reference reading special from an Input.Surface, with name, signature and flags
 * supplied by the caller.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.compose.theme.Input

class InputSurfaceSpecialProperty(
    owner: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) {
    /**
     * The owner argument is the receiver, and a value that is not an Input.Surface throws
     * ClassCastException here.
     */
    override fun get(): Any? = (receiver as Input.Surface).special
}
