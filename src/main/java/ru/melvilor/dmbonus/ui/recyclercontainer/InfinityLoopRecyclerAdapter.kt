/*
 * Makes a list look endless by reporting Int.MAX_VALUE rows whenever the base adapter holds items.
 * Each requested position is mapped back onto a real item with a modulo, so the items repeat in
 * order. View types and both bind paths go through that same mapping.
 */
package ru.melvilor.dmbonus.ui.recyclercontainer

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.BottomLoading
import com.melvilor.recycli.adapters.RecyclerAdapter

class InfinityLoopRecyclerAdapter(
    infinityCallbacks: RecyclerAdapter.OperationsCallBack? = null,
    bottomLoading: BottomLoading? = null,
) : RecyclerAdapter(infinityCallbacks, bottomLoading) {

    fun getAdapterItemCount(): Int = super.getItemCount()

    // Переводит позицию в бесконечном списке в позицию реального элемента
    fun getAdapterItemPosition(position: Int): Int = if (position == 0) 0
        else position % getAdapterItemCount()

    /**
     * With 3 real items, position 7 maps to 7 % 3 = 1, so it gets the second item's view type.
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(getAdapterItemPosition(position))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = super.onBindViewHolder(holder, getAdapterItemPosition(position))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) = super.onBindViewHolder(holder, getAdapterItemPosition(position), payloads)

    /**
     * An empty base adapter reports 0 rows, so nothing is laid out and no position is ever mapped
     * by a modulo of zero.
     */
    override fun getItemCount(): Int = if (getAdapterItemCount() == 0) 0 else Int.MAX_VALUE
}
