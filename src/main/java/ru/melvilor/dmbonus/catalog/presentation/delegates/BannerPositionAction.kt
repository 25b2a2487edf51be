/*
 * Function reference that forwards a banner and its position to the receiving BannerDelegate's
 * onBannerClicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.model.ads.Banner

class BannerPositionAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Banner, Int, Any?> {

    /**
     * Any receiver other than a BannerDelegate fails this cast with ClassCastException.
     */
    override fun invoke(banner: Banner, position: Int) {
        (receiver as BannerDelegate).onBannerClicked(banner, position)
    }
}
