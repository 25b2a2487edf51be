/*
 * Property reference whose get() casts its bound receiver to ColorToken.Focus and returns dark;
 * other receiver types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

internal class FocusDarkReference(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int): PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as ColorToken.Focus).dark
}
