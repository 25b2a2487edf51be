/*
 * A property reference whose get returns brand of its receiver, which must be a ColorToken.Surface
 * or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class SurfaceBrandProperty(owner: Any?, ownerClass: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) { override fun get() = (receiver as ColorToken.Surface).brand }
