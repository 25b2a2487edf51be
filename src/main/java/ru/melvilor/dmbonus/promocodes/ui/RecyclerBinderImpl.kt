/*
 * Maps list item state keys to view types, creates the matching views and binds states to them.
 * Each key is a State class name, a '#', and either "default" or a view class name.
 */
package ru.melvilor.dmbonus.promocodes.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem
import ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Both keys for one State class map to the same index, and that index is the viewType that
     * onCreateViewHolder switches on: 0 is the info row, 1 is the QR row.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItem.State#default" to 0,
        "ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItem.State#ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItemView" to 0,
        "ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem.State#default" to 1,
        "ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem.State#ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItemView" to 1,
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // Unknown keys give -1, which onCreateViewHolder rejects by throwing.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key not listed here binds nothing, and a holder or item of the wrong type fails with a
        // ClassCastException.
        when (state) {
            "ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItem.State#default" -> (holder.itemView as PromoCodeQrInfoItemView).bindState(item as PromoCodeQrInfoItem.State)
            "ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem.State#default" -> (holder.itemView as PromoCodeQrItemView).bindState(item as PromoCodeQrItem.State)
            "ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItem.State#ru.melvilor.dmbonus.promocodes.ui.qr.PromoCodeQrItemView" -> (holder.itemView as PromoCodeQrItemView).bindState(item as PromoCodeQrItem.State)
            "ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItem.State#ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItemView" -> (holder.itemView as PromoCodeQrInfoItemView).bindState(item as PromoCodeQrInfoItem.State)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are created with the parent's context; any viewType other than 0 or 1 throws here.
        val view: View? = when (viewType) {
            0 -> PromoCodeQrInfoItemView(parent.context)
            1 -> PromoCodeQrItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (view != null) {
            object : RecyclerView.ViewHolder(view) {
            }
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {
            }
        }
    }
}
