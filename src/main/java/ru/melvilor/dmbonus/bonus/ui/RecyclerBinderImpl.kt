/*
 * Maps list item state keys to view types, then creates and binds the matching views for the bonus
 * card list. Each key is a state class name, then '#', then either 'default' or a view class name.
 * Both keys of one class share a type number: QR code states map to 2, operation states to 1 and
 * gift states to 0. onCreateViewHolder builds the view for that number, and onBindViewHolder casts
 * the holder's view and the item by the same key and calls bindState.
 */
package ru.melvilor.dmbonus.bonus.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {
	override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItem.State#default" to 2,
        "ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItemView" to 2,
        "ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem.State#default" to 1,
        "ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItemView" to 1,
        "ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem.State#default" to 0,
        "ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItemView" to 0,
    )
    /**
     * An unknown key yields -1; onCreateViewHolder has no branch for -1 and throws.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: -1
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // A key with no branch binds nothing. A listed key whose holder view or item is of another
        // type throws ClassCastException from the cast.
        when(state) {
            "ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItem.State#default" -> {
                (holder.itemView as BonusCardQrCodeItemView).bindState(item as BonusCardQrCodeItem.State)
            }
            "ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItemView" -> {
                (holder.itemView as BonusCardQrCodeItemView).bindState(item as BonusCardQrCodeItem.State)
            }
            "ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem.State#default" -> {
                (holder.itemView as BonusCardOperationItemView).bindState(item as BonusCardOperationItem.State)
            }
            "ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItemView" -> {
                (holder.itemView as BonusCardOperationItemView).bindState(item as BonusCardOperationItem.State)
            }
            "ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem.State#default" -> {
                (holder.itemView as BonusCardGiftItemView).bindState(item as BonusCardGiftItem.State)
            }
            "ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItem.State#ru.melvilor.dmbonus.bonus.ui.BonusCardGiftItemView" -> {
                (holder.itemView as BonusCardGiftItemView).bindState(item as BonusCardGiftItem.State)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context: Context = parent.context
        // These numbers must match the values in stateToIndexMap, or items get the wrong view and
        // their casts fail on bind.
        val view: View = when(viewType) {
            0 -> {
                BonusCardGiftItemView(context)
            }
            1 -> {
                BonusCardOperationItemView(context)
            }
            2 -> {
                BonusCardQrCodeItemView(context)
            }
			else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Wraps the created view in an anonymous subclass, since RecyclerView.ViewHolder is
        // abstract.
        return if (view!=null) object : RecyclerView.ViewHolder(view) {} else object :
            RecyclerView.ViewHolder(View(context)) {}
    }
}
