/*
 * Bound property reference whose get() casts the bound receiver to ColorToken.Focus and returns
 * its light3; any other receiver type throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class FocusLight3Property(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as ColorToken.Focus).light3
    }

}
