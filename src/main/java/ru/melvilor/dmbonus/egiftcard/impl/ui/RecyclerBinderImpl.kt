/*
 * Turns item state keys into RecyclerView view types, then builds and binds the matching item
 * views. A key is a State class name followed by '#' and then either 'default' or a view class
 * name, and both forms of each state map to the same index in stateToIndexMap. getItemViewType
 * looks the key up there, onCreateViewHolder builds the view for that index, and onBindViewHolder
 * picks its view and State casts from the same key. The map, the index branches and the key
 * branches must therefore be kept in step whenever an item type is added.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem
import ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItemView
import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem
import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView
import ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem
import ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItemView
import ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem
import ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItemView

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * A key missing from the map yields -1, which onCreateViewHolder rejects by throwing, so every
     * bindable state needs an entry.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * The key decides both casts. The holder must have been created for that key's index and the
     * item must be the named State class, or a ClassCastException is thrown. An unknown key leaves
     * the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when(state) {
            "ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem.State#default" -> (holder.itemView as DenominationSelectorItemView).bindState(item as DenominationSelectorItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItemView" -> (holder.itemView as DenominationSelectorItemView).bindState(item as DenominationSelectorItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem.State#default" -> (holder.itemView as ErrorItemView).bindState(item as ErrorItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView" -> (holder.itemView as ErrorItemView).bindState(item as ErrorItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem.State#default" -> (holder.itemView as HeaderItemView).bindState(item as HeaderItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItemView" -> (holder.itemView as HeaderItemView).bindState(item as HeaderItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem.State#default" -> (holder.itemView as ImageSelectorItemView).bindState(item as ImageSelectorItem.State)
            "ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItemView" -> (holder.itemView as ImageSelectorItemView).bindState(item as ImageSelectorItem.State)
            else -> Unit
        }
    }

    /**
     * Indices here are the values in stateToIndexMap: for example, index 2 from either HeaderItem
     * key builds a HeaderItemView. Any other value, including -1, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        when (viewType) {
            0 -> view = DenominationSelectorItemView(parent.context)
            1 -> view = ErrorItemView(parent.context)
            2 -> view = HeaderItemView(parent.context)
            3 -> view = ImageSelectorItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (view != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            object : RecyclerView.ViewHolder(view) { }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) { }
        }
    }

    /**
     * Each item type has two keys, the default form and the form naming the view, and both share
     * one index, giving four view types numbered 0 to 3.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem.State#default" to 0,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector.DenominationSelectorItemView" to 0,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem.State#default" to 1,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView" to 1,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem.State#default" to 2,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.header.HeaderItemView" to 2,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem.State#default" to 3,
        "ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItem.State#ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector.ImageSelectorItemView" to 3,
        )

}
