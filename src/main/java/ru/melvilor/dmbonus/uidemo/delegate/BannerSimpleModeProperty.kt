/*
 * Bound mutable property reference exposing bannerMode of its receiver, which must be a
 * BannerSimpleDelegate or both get and set throw.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

class BannerSimpleModeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(
    receiver,
    owner, name, signature, flags
) {
    override fun get(): Any = (receiver as BannerSimpleDelegate).bannerMode

    /**
     * Only BannerSimpleItem.Mode values survive this cast; null or another type throws.
     */
    override fun set(value: Any?) {
        (receiver as BannerSimpleDelegate).bannerMode = value as BannerSimpleItem.Mode
    }
}
