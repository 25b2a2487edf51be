/*
 * Connects the cabinet screen's list item states to their custom views for a RecyclerView adapter
 * through the RecyclerBinder interface. Each state is identified by a string key of the form
 * "state class#view class" or "state class#default", and one table turns that key into an integer
 * view type. The adapter first asks getItemViewType for the type, then onCreateViewHolder builds
 * the matching view for that integer, and onBindViewHolder later uses the same string key to cast
 * the holder's view and the item and call bindState. The table, the creation branches and the bind
 * branches must therefore stay in step: a key added to only one of them leads to an exception or
 * to a row that is never bound.
 */
package ru.melvilor.dmbonus.cabinet.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap
import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMapView
import ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItemView
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem
import ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItemView
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView
import ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItemView
import ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItemView
import ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem
import ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItemView
import ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem
import ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItemView
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView

/**
 * The androidx Keep annotation tells code shrinkers such as R8 to keep this class and its name, so
 * it stays reachable by name after minification.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each state has two keys, a "#default" one and one naming its view class, and both point to
     * the same view type index in the range 0 to 8. QrCodeState and its Error, Loaded and Loading
     * variants all map to 8, so they share one view type and RecyclerView can reuse a QrCodeView
     * holder when an item moves between those states. Indexes here must match the branches in
     * onCreateViewHolder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap.State#default" to 0,
        "ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMapView" to 0,
        "ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem.State#default" to 1,
        "ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem.State#ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItemView" to 1,
        "ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem.State#default" to 2,
        "ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem.State#ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItemView" to 2,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem.State#default" to 3,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView" to 3,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem.State#default" to 4,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItemView" to 4,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem.State#default" to 5,
        "ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItemView" to 5,
        "ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem.State#default" to 6,
        "ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItemView" to 6,
        "ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem.State#default" to 7,
        "ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItemView" to 7,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState#default" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Error#default" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Error#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loaded#default" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loaded#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loading#default" to 8,
        "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loading#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" to 8,
    )

    /**
     * An unknown key yields -1. For example, a key missing from the table returns -1, and
     * onCreateViewHolder then reaches its else branch and throws.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Binding dispatches on the string key rather than on the integer view type, so the four QR
     * keys can each cast the item to their own class while sharing one view. The casts throw
     * ClassCastException if the holder was built for another view type or the item is not the
     * state class that its key names.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // This when is a statement with no else branch, so a key that matches no branch binds
        // nothing and leaves the recycled view showing whatever it last displayed.
        when (state) {
            "ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap.State#default" -> (holder.itemView as AddressMapView).bindState(item as AddressMap.State)
            "ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap.State#ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMapView" -> (holder.itemView as AddressMapView).bindState(item as AddressMap.State)
            "ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem.State#default" -> (holder.itemView as AnnounceItemView).bindState(item as AnnounceItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem.State#ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItemView" -> (holder.itemView as AnnounceItemView).bindState(item as AnnounceItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem.State#default" -> (holder.itemView as CabinetBankCardItemView).bindState(item as CabinetBankCardItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItem.State#ru.melvilor.dmbonus.cabinet.ui.bankcard.CabinetBankCardItemView" -> (holder.itemView as CabinetBankCardItemView).bindState(item as CabinetBankCardItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem.State#default" -> (holder.itemView as CabinetLoyaltyItemView).bindState(item as CabinetLoyaltyItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItemView" -> (holder.itemView as CabinetLoyaltyItemView).bindState(item as CabinetLoyaltyItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem.State#default" -> (holder.itemView as CabinetMainTitleItemView).bindState(item as CabinetMainTitleItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetmaintitle.CabinetMainTitleItemView" -> (holder.itemView as CabinetMainTitleItemView).bindState(item as CabinetMainTitleItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem.State#default" -> (holder.itemView as CabinetOperationItemView).bindState(item as CabinetOperationItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinetoperation.CabinetOperationItemView" -> (holder.itemView as CabinetOperationItemView).bindState(item as CabinetOperationItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem.State#default" -> (holder.itemView as CabinetTitleStrokedItemView).bindState(item as CabinetTitleStrokedItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItem.State#ru.melvilor.dmbonus.cabinet.ui.cabinettitlestroked.CabinetTitleStrokedItemView" -> (holder.itemView as CabinetTitleStrokedItemView).bindState(item as CabinetTitleStrokedItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem.State#default" -> (holder.itemView as DeliveryCityItemView).bindState(item as DeliveryCityItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItem.State#ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItemView" -> (holder.itemView as DeliveryCityItemView).bindState(item as DeliveryCityItem.State)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState#default" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Error#default" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Error)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Error#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Error)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loaded#default" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Loaded)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loaded#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Loaded)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loading#default" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Loading)
            "ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState.Loading#ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeView" -> (holder.itemView as QrCodeView).bindState(item as QrCodeState.Loading)
        }
    }

    /**
     * Called by RecyclerView with the value returned from getItemViewType. Each view is built from
     * the parent's context only, with no layout parameters set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every listed branch constructs a view and the else branch throws, so the nullable type
        // and the fallback below only matter if this when changes.
        val view: View? = when (viewType) {
            0 -> AddressMapView(parent.context)
            1 -> AnnounceItemView(parent.context)
            2 -> CabinetBankCardItemView(parent.context)
            3 -> CabinetLoyaltyItemView(parent.context)
            4 -> CabinetMainTitleItemView(parent.context)
            5 -> CabinetOperationItemView(parent.context)
            6 -> CabinetTitleStrokedItemView(parent.context)
            7 -> DeliveryCityItemView(parent.context)
            // A single QrCodeView serves the base QrCodeState and its Error, Loaded and Loading
            // keys, which onBindViewHolder then tells apart when it casts the item.
            8 -> QrCodeView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view. If
        // view were null, a blank View would be used instead, and binding that holder would then
        // fail on the cast to the expected view class.
        return object : RecyclerView.ViewHolder(view ?: View(parent.context)) {}
    }
}
