/*
 * Bound mutable property reference exposing buttonFill of its receiver, which must be a
 * BannerSimpleDelegate or both get and set throw.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BannerSimpleButtonFillProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(
    receiver,
    owner, name, signature, flags
) {
    override fun get(): Any = (receiver as BannerSimpleDelegate).buttonFill

    /**
     * Only ButtonItem.Fill values survive this cast; null or another type throws.
     */
    override fun set(value: Any?) {
        (receiver as BannerSimpleDelegate).buttonFill = value as ButtonItem.Fill
    }
}
