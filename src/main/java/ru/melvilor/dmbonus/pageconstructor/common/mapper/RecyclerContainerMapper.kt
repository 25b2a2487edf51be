/*
 * Supplies what is needed to build recycler container blocks: the title mapper, the ad-label
 * delegate, a lazily built decoration list and mutable position and offset fields. The companion's
 * buildRecyclerItems wraps a list of recycler items into one RecyclerContainerItem state whose
 * scroll keeper is looked up by the block id. The decoration colours are read through
 * ResourceProvider only when lazyKeeper is first read.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.ui.promobanner.PromoBannersIndicatorDecoration
import ru.melvilor.dmbonus.ui.promobanner.PromoBannersItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RecyclerContainerMapper(
    val titleMapper: TitleStateMapper,
    val markAdvertisementDelegate: AdsLabelDelegate,
    private val resManager: ResourceProvider,
    /** The products' params mapper (ProductDelegateParamsMapperImpl, an interface now: given, not created here). */
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
) {

    /**
     * The banner carousel's decorations (CartDecorationsSupplier's variant 1): banner spacing and a
     * 2 dp page indicator in the primary and secondary surface colours, created on first use.
     */
    val lazyKeeper: List<RecyclerView.ItemDecoration> by lazy {
        // Built once per mapper instance, so every later read returns the same two decoration
        // objects.
        listOf(
            PromoBannersItemDecoration(),
            PromoBannersIndicatorDecoration(resManager.getColor(R.color.primary), resManager.getColor(R.color.surface_secondary), 2.dp)
        )
    }

    /**
     * Public mutable state that starts at 0, with no synchronization.
     */
    var lastPosition = 0
    var lastOffset = 0

    companion object {
        /**
         * Returns a one-element list. The background is always base_light4 whatever the inputs,
         * and verticalPadding is applied as the container's margin, not as its padding.
         */
        fun buildRecyclerItems(
            id: String,
            scrollKeeperProvider: ScrollKeeper.Provider,
            layoutType: RecyclerContainerItem.LayoutType,
            items: List<RecyclerItem>,
            verticalPadding: DpRect,
            decorations: List<RecyclerView.ItemDecoration>
        ): List<RecyclerContainerItem.State> {
            // The id serves as both the state id and the key passed to the provider.
            val scrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)
            return listOf(
                RecyclerContainerItem.State(
                    id = id,
                    scrollKeeper = scrollKeeper,
                    backgroundColor = ColorValue.Res(R.color.base_light4),
                    dmMargin = verticalPadding,
                    layoutType = layoutType,
                    recyclerState = items,
                    recyclerItemDecorations = decorations
                ),
            )
        }
    }
}
