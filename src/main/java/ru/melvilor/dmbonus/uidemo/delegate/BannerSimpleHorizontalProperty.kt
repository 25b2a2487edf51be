/*
 * Bound mutable property reference that reads and writes isHorizontal on the BannerSimpleDelegate
 * passed in as receiver.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BannerSimpleHorizontalProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(
    receiver,
    owner, name, signature, flags
) {
    override fun get(): Any = (receiver as BannerSimpleDelegate).isHorizontal

    /**
     * Passing null or anything other than a Boolean makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as BannerSimpleDelegate).isHorizontal = value as Boolean
    }
}
