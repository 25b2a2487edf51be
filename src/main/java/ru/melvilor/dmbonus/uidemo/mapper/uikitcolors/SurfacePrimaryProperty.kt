/*
 * Property reference whose get() reads the primary member of its ColorToken.Surface receiver
 * directly.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class SurfacePrimaryProperty(
    receiver: Any?,
    javaClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference0Impl(receiver, javaClass, name, signature, flags) {

    override fun get(): Any? {
        // The cast fails unless the receiver is a non-null ColorToken.Surface.
        return (receiver as ColorToken.Surface).primary
    }
}
