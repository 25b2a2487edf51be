/*
 * A caller must pair kind with matching first and second objects: a ProductDelegate and
 * GoodsListItemMapper for kind 0, and a ProductPageFragment and View otherwise. The unchecked
 * casts throw ClassCastException on a mismatch. The binding path hides the progress view, shows
 * the content and list, and updates the gallery position and attach listeners. It keeps the list
 * at the top if it already was there. The view background is set from the fragment whether or not
 * the state is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import android.view.View
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.basemaps.container.VisibilityAction
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.launchOnAttached
import ru.melvilor.dmbonus.product.presentation.productpage.InvalidateDecorationsRunnable
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment
import ru.melvilor.dmbonus.product.presentation.productpage.ViewCallbackInvoker
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.ui.gallery.GalleryItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory

// kind 0 deletes the given goods, any other kind binds the product page list state
internal class GoodsListHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val productDelegateApi = first as ProductDelegate
                val presenter = second as GoodsListItemMapper
                val goods = p1 as Goods
                productDelegateApi.onDelete(
                    productDelegateParams = presenter.productDelegateParamsMapper.fromGoods(goods)
                )
            }
            else -> {
                val fragment = first as ProductPageFragment
                val view = second as View
                // A null state skips all binding, and only the background below is applied.
                val state = p1 as InfinityState?
                if (state != null) {
                    val recyclerView = fragment.recyclerView
                    // This is measured before bindState so it reflects the list as it was: it is
                    // true only when a list exists, is at offset 0 and already has children.
                    val scrollToTop = recyclerView != null &&
                        recyclerView.computeVerticalScrollOffset() == 0 &&
                        fragment.recyclerView?.childCount != 0
                    val galleryIndex = state.items.indexOfFirst {
                        it is GalleryItem.State || it is ImageLoadingItem.State
                    }
                    // indexOfFirst returns -1 when there is no gallery or image-loading state, and
                    // that is stored as null.
                    fragment.galleryPosition = if (galleryIndex < 0) null else galleryIndex
                    val attachListeners = state.items
                        .filterIsInstance<GoodsRecommendationsListItem.State>()
                        .associateTo(LinkedHashMap()) {
                            // Keys are recommendation ids, and the LinkedHashMap keeps list order;
                            // a repeated id keeps the last callback.
                            it.provideId() to AttachCallbacksFactory.create(ViewCallbackInvoker(it))
                        }
                    fragment.recyclerAdapter?.setAttachListeners(attachListeners)
                    fragment.recyclerAdapter?.bindState(state)
                    fragment.progressView?.visibility = View.GONE
                    fragment.contentView?.visibility = View.VISIBLE
                    fragment.recyclerView?.visibility = View.VISIBLE
                    val overlay = fragment.overlayContainer
                    // Any earlier overlay job is cancelled before a new one is launched on the
                    // overlay container, so the previous one is not left running alongside it.
                    if (overlay != null && overlay.visibility == View.VISIBLE) {
                        fragment.overlayJob?.cancel(null)
                        fragment.overlayJob = fragment.overlayContainer?.launchOnAttached(
                            1000L,
                            VisibilityAction(fragment, 1)
                        )
                    }
                    if (scrollToTop) {
                        // This runs after bindState, so a list that was at the top returns to
                        // position 0 once the new items are in.
                        fragment.recyclerView?.scrollToPosition(0)
                    }
                    trackStatus(fragment, fragment.recyclerView, fragment.getViewModel().apmTrace)
                    fragment.recyclerView?.post(InvalidateDecorationsRunnable(fragment))
                } else {
                    ProductPageFragment.LOADING_STATE
                }
                view.setBackgroundResource(fragment.backgroundResId())
            }
        }
    }
}
