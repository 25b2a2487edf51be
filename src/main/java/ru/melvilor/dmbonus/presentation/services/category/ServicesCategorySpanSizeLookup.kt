/*
 * Tells the services grid which rows span every column. Request states, order, title, bottom
 * loading and both container items take the full span count, and any other item, such as a
 * category cell, takes one column. It looks up item types in the RecyclerAdapter at layout time,
 * so it must share the adapter the RecyclerView displays.
 */
package ru.melvilor.dmbonus.presentation.services.category

import androidx.recyclerview.widget.GridLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerInfinityLoopContainerItem
import ru.melvilor.dmbonus.ui.services.order.ServiceOrderItem
import ru.melvilor.dmbonus.ui.services.title.ServiceTitleItem

/**
 * spanSize must match the layout manager's span count; the fragment passes
 * GridLayoutManager.spanCount.
 */
class ServicesCategorySpanSizeLookup(
    private val spanSize: Int,
    private val adapter: RecyclerAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItem(position)) {
            is RequestState -> spanSize
            is ServiceOrderItem.State -> spanSize
            is ServiceTitleItem.State -> spanSize
            is SimpleBottomLoading.State -> spanSize
            is RecyclerContainerItem.State -> spanSize
            is RecyclerInfinityLoopContainerItem.State -> spanSize
            else -> 1
        }
    }
}
