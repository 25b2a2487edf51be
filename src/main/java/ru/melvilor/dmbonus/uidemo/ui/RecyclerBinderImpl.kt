/*
 * Binds the demo's own list items to views. A state key string picks a view type, the view type
 * picks a view class, and the item's runtime type picks the bindState call. The index in
 * stateToIndexMap, the branch in onCreateViewHolder and the cast in onBindViewHolder must stay in
 * step for each item.
 */
package ru.melvilor.dmbonus.uidemo.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.ui.box.BoxContainer
import ru.melvilor.dmbonus.uidemo.ui.box.BoxContainerView
import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItemView
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItem
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItemView
import ru.melvilor.dmbonus.uidemo.ui.pager.PagerContainer
import ru.melvilor.dmbonus.uidemo.ui.pager.PagerContainerView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

/** The UI demo's own list items and their views (the application's binder list names this class). */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each key is a state class's full name plus "#default". Its index must equal the
     * onCreateViewHolder branch that builds that state's view.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.uidemo.ui.TestOnBoardingTooltipItem.State#default" to 0,
        "ru.melvilor.dmbonus.uidemo.ui.box.BoxContainer.State#default" to 1,
        "ru.melvilor.dmbonus.uidemo.ui.pager.PagerContainer.State#default" to 2,
        "ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItem.State#default" to 3,
        "ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem.State#default" to 4,
        "ru.melvilor.dmbonus.uidemo.ui.TestAppBarItem.State#default" to 5,
    )

    /**
     * A key not in the map gives -1. onCreateViewHolder has no branch for -1, so it throws.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Views are built in code with the parent's context, not inflated from a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            0 -> TestOnBoardingTooltipItemView(parent.context)
            1 -> BoxContainerView(parent.context)
            2 -> PagerContainerView(parent.context)
            3 -> UiDemoViewModifierItemView(parent.context)
            4 -> TokenColorItemView(parent.context)
            // TestAppBarItem has no view of its own. It reuses the kit's AppBarItemView, which
            // binds the wrapped AppBarItem.State.
            5 -> AppBarItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        // Binding reaches the view through holder.itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The binder dispatches on the item's type, not on state or position. Each cast assumes the
     * holder was made for the matching view type, or it throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Used as a statement, this when does nothing for an item of any other type, so that view
        // stays unbound.
        when (item) {
            is TestOnBoardingTooltipItem.State -> (holder.itemView as TestOnBoardingTooltipItemView).bindState(item)
            is BoxContainer.State -> (holder.itemView as BoxContainerView).bindState(item)
            is PagerContainer.State -> (holder.itemView as PagerContainerView).bindState(item)
            is UiDemoViewModifierItem.State -> (holder.itemView as UiDemoViewModifierItemView).bindState(item)
            is TokenColorItem.State -> (holder.itemView as TokenColorItemView).bindState(item)
            is TestAppBarItem.State -> (holder.itemView as AppBarItemView).bindState(item.state)
        }
    }
}
