/*
 * Turns recycler item state keys into view types, creates the row view for each type and binds
 * each state object to its view. A key is a state class name plus "#default" or "#" and a view
 * class name. getItemViewType reads stateToIndexMap, onCreateViewHolder builds a view from that
 * index, and onBindViewHolder casts the holder's view and the item by the key string. The indexes
 * 0 and 1 in the map must match the branches in onCreateViewHolder.
 */
package ru.melvilor.dmbonus.cartchooserecipient.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem
import ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItemView
import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem
import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {


    /**
     * Each item state has two keys, "#default" and "#" plus its view class, and both give the same
     * view type, so either key leads to the same view.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem.State#default" to 0,
        "ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem.State#ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItemView" to 0,
        "ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#default" to 1,
        "ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView" to 1
    )

    /**
     * A key missing from the map gives -1, and onCreateViewHolder throws for -1 because it has no
     * branch for it.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key that matches no branch binds nothing and does not fail. A view or item of the
        // wrong class throws ClassCastException.
        when(state) {
            "ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#default" ->
                (holder.itemView as ElectronicReceiptsBannerItemView).bindState(item as ElectronicReceiptsBannerItem.State)
            "ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItem.State#ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView" ->
                (holder.itemView as ElectronicReceiptsBannerItemView).bindState(item as ElectronicReceiptsBannerItem.State)
            "ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem.State#default" ->
                (holder.itemView as ChooseRecipientCartItemView).bindState(item as ChooseRecipientCartItem.State)
            "ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem.State#ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItemView" ->
                (holder.itemView as ChooseRecipientCartItemView).bindState(item as ChooseRecipientCartItem.State)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The anonymous ViewHolder only wraps the new view, so onBindViewHolder reaches it through
        // holder.itemView.
        return object : RecyclerView.ViewHolder(
            when (viewType) {
                /**
                 * 0 must match the ChooseRecipientCartItem keys in stateToIndexMap, and 1 must
                 * match the ElectronicReceiptsBannerItem keys.
                 */
                0 -> ChooseRecipientCartItemView(parent.context)
                1 -> ElectronicReceiptsBannerItemView(parent.context)
                else -> throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        ) {}
    }
}
