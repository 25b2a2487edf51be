/*
 * Pushes non-null list states into the fragment's adapter and ignores null.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem

class CartListObserver(
	private val fragment: CartFragment,
) : Observer<List<RecyclerItem>?> {

	override fun onChanged(recyclerState: List<RecyclerItem>?) {
		if (recyclerState != null) {
			// While the state flow holds null, a scroll action with false is posted to the
			// recycler, so it runs after the bind below.
			if (fragment.viewModel.stateFlow.value == null) {
				val action = RecyclerAction.RecyclerScrollAction(false)
				fragment.recyclerView?.post(BindActionRunnable(fragment, action))
			}
			fragment.adapter?.bindState(recyclerState)
		}
	}
}
