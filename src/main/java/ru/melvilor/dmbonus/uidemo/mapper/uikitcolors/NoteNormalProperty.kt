/*
 * Returns normal of a ColorToken.Note receiver through a property reference; a null or differently
 * typed receiver makes get throw.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import kotlin.jvm.internal.PropertyReference0Impl

import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class NoteNormalProperty(owner: Any?, ownerClass: Class<*>?, name: String?, signature: String?, flags: Int) : PropertyReference0Impl(owner, ownerClass, name, signature, flags) { override fun get() = (receiver as ColorToken.Note).normal }
