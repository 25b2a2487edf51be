package ru.melvilor.dmbonus.pageconstructor.common.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RecyclerContainerMapper(
    val titleMapper: TitleStateMapper,
    val markAdvertisementDelegate: AdsLabelDelegate,
    private val resManager: ResourceProvider
) {

    /**
     * Created only on first use.
     */
    private val productDelegateParamsMapper: ProductDelegateParamsMapper by lazy {
        ProductDelegateParamsMapper()
    }

    var lastPosition = 0
    var lastOffset = 0

    companion object {
        /**
         * Wraps all items in one container state, so the returned list always has exactly one
         * element.
         */
        fun buildRecyclerItems(
            id: String,
            scrollKeeperProvider: ScrollKeeper.Provider,
            layoutType: RecyclerContainerItem.LayoutType,
            items: ArrayList<out BaseItem.State>,
            verticalPadding: DpRect,
            decorations: List<BaseItem.State.Decoration>
        ): List<RecyclerContainerItem.State> {
            // The keeper is requested by the block id. The background is always the base color,
            // whatever the items or layout.
            val scrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)
            return listOf(
                RecyclerContainerItem.State(
                    id = id,
                    scrollKeeper = scrollKeeper,
                    backgroundColor = ColorValue.Res(colorRes = R.color.base_light4),
                    outContentPadding = verticalPadding,
                    layoutType = layoutType,
                    items = items,
                    decorations = decorations
                ),
            )
        }
    }
}
