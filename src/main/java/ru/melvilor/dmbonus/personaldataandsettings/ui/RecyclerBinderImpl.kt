/*
 * Implements the adapter library's RecyclerBinder by mapping state keys to view types and creating
 * and binding SocialVkButtonView for view type 0.
 */
package ru.melvilor.dmbonus.personaldataandsettings.ui

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import android.view.ViewGroup

@Keep
class RecyclerBinderImpl : RecyclerBinder {
	/**
	 * Two keys share index 0, so items with either key get the same view type and can reuse each
	 * other's holders.
	 */
	override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
		"ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton.State#default" to 0,
		"ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton.State#ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButtonView" to 0
	)

	override fun getItemViewType(recyclerItemState: String): Int {
		// Any unknown key gets -1, which onCreateViewHolder has no branch for, so it throws.
		return stateToIndexMap[recyclerItemState] ?: -1
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int, state: String, item: RecyclerItem) {
		// The casts expect a holder made for view type 0 and a SocialVkButton.State item; any
		// other pairing throws ClassCastException.
		if (state == "ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton.State#default") (holder.itemView as SocialVkButtonView).bindState(item as SocialVkButton.State)
		if (state == "ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButton.State#ru.melvilor.dmbonus.personaldataandsettings.ui.SocialVkButtonView") (holder.itemView as SocialVkButtonView).bindState(item as SocialVkButton.State)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		when (viewType) {
			0 -> return object : ViewHolder(SocialVkButtonView(parent.context)){}
		}
		throw Exception("Recyclii can't find view for a RecyclerItem")
	}
}
