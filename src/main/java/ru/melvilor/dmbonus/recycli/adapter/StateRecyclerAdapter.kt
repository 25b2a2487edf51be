/*
 * Shows a list of RecyclerItem in a RecyclerView and hands view typing, view creation and binding
 * to RecyclerBaseAdapter, which reads items by position from this adapter's list. bindState
 * replaces the list and sends DiffUtil-computed change notifications, except when the current list
 * is empty. Attach and detach events are forwarded to optional listeners keyed by each item's
 * provideId value.
 */
package ru.melvilor.dmbonus.recycli.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerBaseAdapter
import com.melvilor.recycli.adapters.RecyclerDiffCallback
import com.melvilor.recycli.adapters.RecyclerItem

class StateRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Delegate that resolves items by adapter position
    private val baseAdapter: RecyclerBaseAdapter = RecyclerBaseAdapter { position ->
        items[position]
    }

    var listenersById: Map<String, RecyclerAdapter.AttachListener>? = null

    private var items: List<RecyclerItem> = listOf()

    private val diffCallback = RecyclerDiffCallback()

    fun bindState(items: List<RecyclerItem>) {
        val newItems = items.toMutableList()
        // When the current list is empty, the new list is only assigned, and bindState itself
        // sends no notify call.
        if (this.items.isEmpty()) {
            this.items = newItems
            return
        }

        // The shared callback is given the current list and the new list so DiffUtil can compare
        // them before the adapter switches to the new list.
        diffCallback.old = this.items
        diffCallback.aNew = newItems
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)

        this.items = newItems
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return baseAdapter.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return baseAdapter.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return baseAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        listenersById?.let { listeners ->
            val position = holder.absoluteAdapterPosition
            // getOrNull returns null for NO_POSITION (-1) or an out-of-range position, so the map
            // lookup uses a null key and normally no listener is called.
            listeners[items.getOrNull(position)?.provideId()]?.onViewAttachedToWindow()
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        listenersById?.let { listeners ->
            val position = holder.absoluteAdapterPosition
            // The same lookup as in attach, but here the detach callback is invoked on the
            // matching listener.
            listeners[items.getOrNull(position)?.provideId()]?.onViewDetachedFromWindow()
        }
        super.onViewDetachedFromWindow(holder)
    }
}
