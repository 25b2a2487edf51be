/*
 * Pushes each non-null list state into the fragment's main adapter. Before binding, it registers
 * the banner first-appearance listeners and attach callbacks keyed by id for recommendation items,
 * so each item's onView runs when that item is attached. A leading big progress item also triggers
 * the loading display.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory

internal class RecommendationsStateHandler(private val owner: BaseGoodsListFragment) : Function1<InfinityState?, kotlin.Unit> {
    override fun invoke(state: InfinityState?) {
        if (state != null) {
            if (!state.isLastPage) state.items.isEmpty()
            owner.mainAdapter?.addFirstAppearanceListeners(owner.viewModel.bannerDelegate.firstAppearanceListeners)
            owner.mainAdapter?.setAttachListeners(
                state.items
                    .filterIsInstance<GoodsRecommendationsListItem.State>()
                    .associate { item ->
                        item.provideId() to AttachCallbacksFactory.create {
                            item.onView?.invoke()
                        }
                    }
            )
            if (state.items.firstOrNull()?.provideId() == "bigprogress") {
                // Posted through the filters view, so showLoading runs later on its message queue
                // and is skipped when the view binding is null.
                owner.viewBinding?.filtersFastContainerItemView?.post { owner.showLoading() }
            }
            owner.mainAdapter?.bindState(state)
        }
    }
}
