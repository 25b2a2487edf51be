/*
 * Describes one horizontal brand carousel as a recycler item and the View contract that receives
 * it. Its State carries the nested item list, a ScrollKeeper that holds the scroll position
 * between binds, padding, background colour, decorations, an animation switch and an optional
 * attach callback.
 */
package ru.melvilor.dmbonus.ui.brandcarousel

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback
import ru.melvilor.dmbonus.utils.DpRectPresets
import androidx.compose.ui.unit.DpRect

class BrandCarouselItem
{
    interface View
    {
        fun bindState(state: State)
    }

    // Only id and backgroundColor have no defaults, so both must be passed, though backgroundColor
    // may be null. Each State built without a scrollKeeper gets its own new one.
    data class State(
        val id: String,
        val scrollKeeper: ScrollKeeper = ScrollKeeper(),
        val animateItems: Boolean = true,
        val recyclerState: List<RecyclerItem>? = null,
        val backgroundColor: Int?,
        val dmPadding: DpRect = DpRectPresets.presetRect004,
        val recyclerItemDecorations: List<RecyclerView.ItemDecoration> = listOf(),
        val attachItemViewToWindowCallback: AttachItemViewToWindowCallback? = null
    ) : RecyclerItem
    {
        override fun withView(): Class<*>? = null
        override fun provideId(): String = id
    }
}
