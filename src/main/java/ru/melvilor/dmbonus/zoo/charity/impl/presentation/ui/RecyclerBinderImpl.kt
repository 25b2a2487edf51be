/*
 * Connects a recycler list to eight item kinds by turning string state keys into integer view
 * types, creating the matching custom view for each type, and binding item state onto that view.
 * The calls follow RecyclerView's order: getItemViewType maps a key to a number from 0 to 7,
 * onCreateViewHolder builds the view for that number, and onBindViewHolder uses the same key to
 * pick the casts and the bindState call. The shared contract is stateToIndexMap. Each item kind
 * has two keys, one ending in "#default" and one naming its view class, and both give the same
 * number, so either key yields the same view. The keys in the map and in onBindViewHolder must
 * match exactly as strings.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItemView
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItemView

@Keep
internal class RecyclerBinderImpl : RecyclerBinder {
	// Keys are "<state class>#default" or "<state class>#<view class>", values are view types
	override val stateToIndexMap = hashMapOf<String, Int>(
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem.State#default" to 0,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItemView" to 0,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem.State#default" to 1,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItemView" to 1,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem.State#default" to 2,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItemView" to 2,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem.State#default" to 3,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItemView" to 3,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem.State#default" to 4,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItemView" to 4,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem.State#default" to 5,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView" to 5,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem.State#default" to 6,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItemView" to 6,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem.State#default" to 7,
		"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItemView" to 7
	)

	/**
	 * Looks up the full key string. Any key not in the map, such as a state class with no entry or
	 * a differently spelled view class name, gives -1. For example,
	 * "…ZooCharityPetItem.State#default" gives 5.
	 */
	override fun getItemViewType(recyclerItemState: String): Int {
		// The -1 fallback is not one of the numbers onCreateViewHolder accepts, so an unknown key
		// ends in that method's exception rather than in a view.
		return stateToIndexMap[recyclerItemState] ?: -1
	}

	/**
	 * Chooses the branch by the same key string that produced the view type. It casts
	 * holder.itemView to the view class of that item kind and item to its State, then calls
	 * bindState, and both keys of a kind run identical code. A key with no branch binds nothing
	 * and returns silently. A holder created for a different view type makes the cast throw
	 * ClassCastException.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
		when (state) {
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem.State#default" -> {
				(holder.itemView as ZooCharityBannerItemView).bindState(item as ZooCharityBannerItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItemView" -> {
				(holder.itemView as ZooCharityBannerItemView).bindState(item as ZooCharityBannerItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem.State#default" -> {
				(holder.itemView as ZooCharityCollapseItemView).bindState(item as ZooCharityCollapseItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItemView" -> {
				(holder.itemView as ZooCharityCollapseItemView).bindState(item as ZooCharityCollapseItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem.State#default" -> {
				(holder.itemView as ZooCharityDetailsInfoItemView).bindState(item as ZooCharityDetailsInfoItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItemView" -> {
				(holder.itemView as ZooCharityDetailsInfoItemView).bindState(item as ZooCharityDetailsInfoItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem.State#default" -> {
				(holder.itemView as ZooCharityListFilterItemView).bindState(item as ZooCharityListFilterItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItemView" -> {
				(holder.itemView as ZooCharityListFilterItemView).bindState(item as ZooCharityListFilterItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem.State#default" -> {
				(holder.itemView as ZooCharityHelpItemView).bindState(item as ZooCharityHelpItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItemView" -> {
				(holder.itemView as ZooCharityHelpItemView).bindState(item as ZooCharityHelpItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem.State#default" -> {
				(holder.itemView as ZooCharityPetItemView).bindState(item as ZooCharityPetItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItemView" -> {
				(holder.itemView as ZooCharityPetItemView).bindState(item as ZooCharityPetItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem.State#default" -> {
				(holder.itemView as ZooCharityPickUpItemView).bindState(item as ZooCharityPickUpItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItemView" -> {
				(holder.itemView as ZooCharityPickUpItemView).bindState(item as ZooCharityPickUpItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem.State#default" -> {
				(holder.itemView as ZooCharityForTreatmentItemView).bindState(item as ZooCharityForTreatmentItem.State)
			}
			"ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItem.State#ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItemView" -> {
				(holder.itemView as ZooCharityForTreatmentItemView).bindState(item as ZooCharityForTreatmentItem.State)
			}
		}
	}

	/**
	 * Builds the view for a view type number taken from getItemViewType, passing the parent's
	 * context. The numbers follow the values in stateToIndexMap, so 0 is the banner view and 7 the
	 * for-treatment view.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		var itemView: View? = null
		when (viewType) {
			// Type 0 pairs with both banner keys in stateToIndexMap, so changing a number here
			// needs the same change in the map, or the wrong view is created and the cast in
			// onBindViewHolder fails.
			0 -> {
				itemView = ZooCharityBannerItemView(context = parent.context)
			}
			1 -> {
				itemView = ZooCharityCollapseItemView(context = parent.context)
			}
			2 -> {
				itemView = ZooCharityDetailsInfoItemView(context = parent.context)
			}
			3 -> {
				itemView = ZooCharityListFilterItemView(context = parent.context)
			}
			4 -> {
				itemView = ZooCharityHelpItemView(context = parent.context)
			}
			5 -> {
				// Type 5 is reached from either pet key, so the "#default" key and the view-named
				// key share one pool of recycled pet views.
				itemView = ZooCharityPetItemView(context = parent.context)
			}
			6 -> {
				itemView = ZooCharityPickUpItemView(context = parent.context)
			}
			7 -> {
				// Type 7 is the highest number the map hands out. Adding an item kind means a new
				// map pair with 8, a new branch here, and two new branches in onBindViewHolder.
				itemView = ZooCharityForTreatmentItemView(context = parent.context)
			}
			else -> {
				// Reached for the -1 from getItemViewType and for any number outside 0 to 7. The
				// exception propagates out of RecyclerView's view creation instead of producing an
				// empty row.
				throw Exception("Recyclii can't find view for a RecyclerItem")
			}
		}
		if (itemView !== null) {
			// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
			// The binder keeps no reference to the holder and reaches the view later only through
			// holder.itemView in onBindViewHolder.
			return object : RecyclerView.ViewHolder(itemView) {

			}
		}
		return object : RecyclerView.ViewHolder(View(parent.context)) {}
	}
}
