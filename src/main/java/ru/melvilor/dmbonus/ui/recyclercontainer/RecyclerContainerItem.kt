/*
 * Models the data for a container item that hosts its own nested list. State bundles the content
 * (a plain item list or a paged InfinityState), the LayoutType that arranges it, styling, spacing
 * and callbacks, and View receives that State through bindState. State is itself a RecyclerItem,
 * so it can sit in an outer list and be diffed there, with provideId as its key and
 * areContentsTheSame deciding whether a rebind is needed.
 */
package ru.melvilor.dmbonus.ui.recyclercontainer

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpRect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemParent
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class RecyclerContainerItem {

    data class OutOfParentBounds(
        val width: Int,
    )

    /**
     * Both recyclerState and infinityRecyclerState are nullable, so either source of content may
     * be left out. Being a data class, its generated equals still compares every field, unlike
     * areContentsTheSame.
     */
    data class State(
        val id: String,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val animateItems: Boolean = true,
        val allowSnap: Boolean = true,
        val scrollToPosition: Int? = null,
        val layoutType: LayoutType = LayoutType.Linear(),
        val recyclerState: List<RecyclerItem>? = null,
        val infinityRecyclerState: InfinityState? = null,
        val modifier: Modifier? = null,
        val backgroundColor: ColorValue? = null,
        @DrawableRes val backgroundDrawableResId: Int? = null,
        val backgroundCornerRadiusDp: Int = 0,
        val outlineProvider: RoundOutlineProvider? = null,
        val containerBackgroundColor: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val outOfParentBounds: OutOfParentBounds? = null,
        val dmPadding: DpRect = DpRectPresets.presetRect068,
        val dmMargin: DpRect = DpRectPresets.presetRect001,
        val recyclerItemDecorations: List<RecyclerView.ItemDecoration> = emptyList(),
        val rangeCallback: ((firstItemIndex: Int) -> Unit)? = null,
        val onView: (() -> Unit)? = null,
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null,
        override val trackableState: ViewState = ViewState.DefaultState,
        val gridLMSpansSizeLookup: GridLayoutManager.SpanSizeLookup? = null,
        val horizontalScrollAction: (() -> Unit)? = null,
        val isRecycleChildrenOnDetach: Boolean = false,
        val sharedViewPoolKey: String? = null,
        /** Asked for the page to load when a paged list (infinityRecyclerState) nears its end or retries one. */
        val loadMoreListener: ((page: Int) -> Unit)? = null,
        /** false keeps the layout type's default decorations off, leaving recyclerItemDecorations alone. */
        val defaultDecoration: Boolean = true,
    ) : TrackableRecyclerItemParent {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        // Only the fields listed here count as a content change. Changing only scrollToPosition,
        // dmMargin, backgroundDrawableResId, recyclerItemDecorations, defaultDecoration or any of
        // the listener lambdas leaves two states with the same id judged the same.
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // An item of any other type never matches, even with the same id.
            if (other !is State) return false
            return scrollKeeper == other.scrollKeeper &&
                    animateItems == other.animateItems &&
                    allowSnap == other.allowSnap &&
                    layoutType == other.layoutType &&
                    recyclerState == other.recyclerState &&
                    backgroundColor == other.backgroundColor &&
                    containerBackgroundColor == other.containerBackgroundColor &&
                    dmPadding == other.dmPadding &&
                    infinityRecyclerState == other.infinityRecyclerState &&
                    attachItemViewToWindowCallback == other.attachItemViewToWindowCallback &&
                    gridLMSpansSizeLookup == other.gridLMSpansSizeLookup
        }

        companion object {
            /**
             * Uses a fixed id, so every empty state shares one identity. The list is empty rather
             * than null, and the padding drops to presetRect001 instead of the default
             * presetRect068.
             */
            fun emptyState() = State(
                id = "recycler_empty_container",
                recyclerState = emptyList(),
                dmPadding = DpRectPresets.presetRect001
            )
        }
    }

    /**
     * Each variant is a data class or an object, so the layoutType comparison in
     * areContentsTheSame checks values: Grid(2, 1) equals another Grid(2, 1), and every Flex is
     * the same instance.
     */
    sealed class LayoutType {
        /**
         * The default orientation 0 equals RecyclerView.HORIZONTAL.
         */
        data class Linear(
            val orientation: Int = 0,
            /** Whether this layout's own decorations apply (the container's defaultDecoration must allow them too). */
            val defaultDecoration: Boolean = false,
            val decorations: List<RecyclerView.ItemDecoration> = emptyList(),
        ) : LayoutType()

        /**
         * Unlike Grid, carries no orientation.
         */
        data class Staggered(val spansCount: Int) : LayoutType()

        data class Grid(
            val spansCount: Int,
            val orientation: Int,
        ) : LayoutType()

        object Flex : LayoutType()
    }

    /**
     * Receives the whole State in one call rather than field by field.
     */
    interface View {
        fun bindState(state: State)
    }
}
