/*
 * Returns light4 of the bound receiver via a property reference; passing anything but a
 * ColorToken.Base as owner makes get fail.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class BaseLight4Property(owner: Any?, ownerClass: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) { override fun get() = (receiver as ColorToken.Base).light4 }
