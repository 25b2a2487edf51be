/*
 * Routes list items to custom views for a RecyclerView. A string key naming an item's State class,
 * ending either in a default suffix or in a view class name, becomes an integer view type. That
 * type picks which view to construct, and the same key then picks which cast and bind call fill
 * the view. All three methods share stateToIndexMap's numbering, so a key's index in the map, the
 * view built for that index in onCreateViewHolder and the view class that key is cast to in
 * onBindViewHolder must all name the same view. Adding an item type means changing all three
 * places.
 */
package ru.melvilor.dmbonus.legacy

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem
import ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItemView
import ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMapView
import ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItemView
import ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem
import ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItemView
import ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem
import ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItemView
import ru.melvilor.dmbonus.legacy.ui.promo.PromoUI
import ru.melvilor.dmbonus.legacy.ui.promo.PromoView
import ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem
import ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItemView
import ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem
import ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItemView

/**
 * Keep tells the code shrinker to retain this class and its name in release builds.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Sixteen keys, two for each of the eight State classes: one ends in #default and one ends in
     * the fully qualified name of its view, and both keys of a pair share an index from 0 to 7.
     * For example, both PromoUI.State keys give 5, which onCreateViewHolder turns into a
     * PromoView. A key missing here cannot be shown, because its type comes back as -1.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#default" to 0,
        "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItemView" to 0,
        "ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap.State#default" to 1,
        "ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMapView" to 1,
        "ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem.State#default" to 2,
        "ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItemView" to 2,
        "ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem.State#default" to 3,
        "ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem.State#ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItemView" to 3,
        "ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem.State#default" to 4,
        "ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem.State#ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItemView" to 4,
        "ru.melvilor.dmbonus.legacy.ui.promo.PromoUI.State#default" to 5,
        "ru.melvilor.dmbonus.legacy.ui.promo.PromoUI.State#ru.melvilor.dmbonus.legacy.ui.promo.PromoView" to 5,
        "ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem.State#default" to 6,
        "ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem.State#ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItemView" to 6,
        "ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem.State#default" to 7,
        "ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItemView" to 7
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // The lookup is exact, so a key that differs by any character, such as a class moved to
        // another package, yields -1, and onCreateViewHolder throws for -1.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Dispatches on the full key string rather than on the view type, so both keys of a pair need
     * their own branch, and each pair here binds the same way. Each branch casts holder.itemView
     * and item without checks, so a key whose holder was built for another index ends in a
     * ClassCastException. A key with no branch matches nothing and leaves the view as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Branch order has no effect because the keys are distinct; AddressMapView is filled
        // through showState, PromoView through the two-step block below, and every other view
        // through bind.
        when (state) {
            "ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem.State#default" -> (holder.itemView as VendorInfoItemView).bind(item as VendorInfoItem.State)
            "ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem.State#ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItemView" -> (holder.itemView as SendDataChildrenItemView).bind(item as SendDataChildrenItem.State)
            "ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem.State#default" -> (holder.itemView as DeliveryCityItemView).bind(item as DeliveryCityItem.State)
            "ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem.State#ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItemView" -> (holder.itemView as ExpressStoreItemView).bind(item as ExpressStoreItem.State)
            "ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem.State#ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItemView" -> (holder.itemView as ProlongationOrdersItemView).bind(item as ProlongationOrdersItem.State)
            "ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItemView" -> (holder.itemView as DeliveryCityItemView).bind(item as DeliveryCityItem.State)
            "ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem.State#default" -> (holder.itemView as SendDataChildrenItemView).bind(item as SendDataChildrenItem.State)
            "ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMapView" -> (holder.itemView as AddressMapView).showState(item as AddressMap.State)
            "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#default" -> (holder.itemView as TestOnBoardingTooltipItemView).bind(item as TestOnBoardingTooltipItem.State)
            "ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem.State#ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItemView" -> (holder.itemView as TestOnBoardingTooltipItemView).bind(item as TestOnBoardingTooltipItem.State)
            "ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem.State#default" -> (holder.itemView as ProlongationOrdersItemView).bind(item as ProlongationOrdersItem.State)
            "ru.melvilor.dmbonus.legacy.ui.promo.PromoUI.State#default" -> {
                val view = holder.itemView as PromoView
                val itemState = item as PromoUI.State
                // The state is stored on the view before binder.bind runs with the same object,
                // and the other PromoUI branch uses the same order.
                view.state = itemState
                view.binder.bind(itemState)
            }
            "ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem.State#default" -> (holder.itemView as ExpressStoreItemView).bind(item as ExpressStoreItem.State)
            "ru.melvilor.dmbonus.legacy.ui.promo.PromoUI.State#ru.melvilor.dmbonus.legacy.ui.promo.PromoView" -> {
                // Same two steps as the #default PromoUI branch above, so change both together.
                val view = holder.itemView as PromoView
                val itemState = item as PromoUI.State
                view.state = itemState
                view.binder.bind(itemState)
            }
            "ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItemView" -> (holder.itemView as VendorInfoItemView).bind(item as VendorInfoItem.State)
            "ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap.State#default" -> (holder.itemView as AddressMapView).showState(item as AddressMap.State)
        }
    }

    /**
     * Builds the view for an index from getItemViewType using only the parent's context, with no
     * layout inflation or layout parameters applied here. Indexes 5 to 7 use the three-argument
     * constructor with null attributes and a default style of 0. Any other number, including -1,
     * throws a plain Exception, so an unknown key fails at creation rather than at binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View? = when (viewType) {
            // ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui.TestOnBoardingTooltipItem
            0 -> TestOnBoardingTooltipItemView(parent.context)
            // ru.melvilor.dmbonus.legacy.ui.addressmap.AddressMap
            1 -> AddressMapView(parent.context)
            // ru.melvilor.dmbonus.legacy.ui.deliverycityitem.DeliveryCityItem
            2 -> DeliveryCityItemView(parent.context)
            // ru.melvilor.dmbonus.legacy.ui.expressstoreitem.ExpressStoreItem
            3 -> ExpressStoreItemView(parent.context)
            // ru.melvilor.dmbonus.legacy.ui.prolongationorders.ProlongationOrdersItem
            4 -> ProlongationOrdersItemView(parent.context)
            // ru.melvilor.dmbonus.legacy.ui.promo.PromoUI
            5 -> PromoView(parent.context, null, 0)
            // ru.melvilor.dmbonus.legacy.ui.senddatachildren.SendDataChildrenItem
            6 -> SendDataChildrenItemView(parent.context, null, 0)
            // ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem
            7 -> VendorInfoItemView(parent.context, null, 0)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Each branch above that returns builds a new view, which is wrapped in an
        // ElementViewHolder so that onBindViewHolder can reach it through itemView.
        return if (view != null) {
            ElementViewHolder(view)
        } else {
            EmptyViewHolder(View(parent.context))
        }
    }
}
