/*
 * Maps the string state keys of recycler items to view types, creates views and binds item state
 * for a recycli RecyclerView adapter. A state key picks a view type through stateToIndexMap.
 * onCreateViewHolder turns that type into a CumulativeDiscountView, and onBindViewHolder hands the
 * item's state to that view.
 */
package ru.melvilor.dmbonus.cumulativediscount.item.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

	/**
	 * Both keys map to type 0, so items under either key share one kind of CumulativeDiscountView
	 * holder.
	 */
	override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
		"ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem.State#default" to 0,
		"ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem.State#ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView" to 0
	)

	override fun getItemViewType(recyclerItemState: String): Int {
		// An unknown key yields -1, which onCreateViewHolder rejects by throwing.
		return stateToIndexMap[recyclerItemState] ?: -1
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
		// Both branches cast the holder view and the item the same way; an unknown state leaves
		// the view unbound.
		when (state) {
			"ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem.State#default" -> {
				(holder.itemView as CumulativeDiscountView).bindState(item as CumulativeDiscountItem.State)
			}
			"ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem.State#ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView" -> {
				(holder.itemView as CumulativeDiscountView).bindState(item as CumulativeDiscountItem.State)

			}
			else -> {}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			0 -> DefaultViewHolder(CumulativeDiscountView(parent.context))
			else -> throw Exception("Recyclii can't find view for a RecyclerItem")
		}
	}

	private class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
