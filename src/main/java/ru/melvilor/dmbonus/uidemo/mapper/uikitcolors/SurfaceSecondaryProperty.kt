/*
 * Returns secondary of the bound receiver, taken from the owner argument; get casts it to
 * ColorToken.Surface, so other receivers throw.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class SurfaceSecondaryProperty(owner: Any?, ownerClass: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) { override fun get() = (receiver as ColorToken.Surface).secondary }
