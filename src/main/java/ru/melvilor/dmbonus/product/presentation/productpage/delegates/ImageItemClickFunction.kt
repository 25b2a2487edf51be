/*
 * Click handler object that opens the banner of its ProductBannerDelegate receiver when that
 * banner has a link.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.ui.image.ImageItem

/**
 * Bound reference to the image click handler of [ProductBannerDelegate].
 */
class ImageItemClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ImageItem.State, Unit> {

    /**
     * The tapped state is ignored, and a null or empty banner link makes the tap do nothing.
     */
    override fun invoke(state: ImageItem.State) {
        val productBannerDelegate = receiver as ProductBannerDelegate
        val link = productBannerDelegate.bannerInteractor.getBanner().link
        if (!link.isNullOrEmpty()) {
            productBannerDelegate.bannerNavigation.openBanner()
        }
    }
}
