/*
 * Turns a banner tap on the success page into an analytics click event followed by opening the
 * banner's URL, doing all of its work through the GiftBannerDelegate held as the reference's
 * receiver.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.model.slots.BannerData

class BannerClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (BannerData) -> Unit {

    // Reports the banner click, then opens the banner link.
    override fun invoke(p0: BannerData) {
        // The receiver must be a GiftBannerDelegate; any other object makes this cast throw before
        // anything is tracked or opened.
        val giftBannerDelegate = this.receiver as GiftBannerDelegate
        val adsToken = p0.adsCreativeData.adsToken
        val blockType = Analytics.BlockType.BANNERS_COLUMN
        giftBannerDelegate.promoAnalytics.trackBannerClick(
            PromoBannerTrackable(p0.id, p0.title, null, null, adsToken, "success_page", blockType.value)
        )
        giftBannerDelegate.navExternal.openUrl(p0.url)
    }
}
