/*
 * Tells the list adapter how to create and bind rows for SelectBonusCardListItem.State. Two string
 * keys are built from the State class's canonical name, with either "#default" or "#" plus the row
 * view's canonical name appended. Both keys map to view type 0. onCreateViewHolder builds a
 * SelectBonusCardListItemView for type 0. onBindViewHolder casts the holder's view and the item,
 * then calls bindState.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both keys resolve to the same view type, so either key string produces the same row view.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
            SelectBonusCardListItem.State::class.java.canonicalName!! + "#default" to 0,
            SelectBonusCardListItem.State::class.java.canonicalName!! + "#" + ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView::class.java.canonicalName!! to 0    )

    /**
     * An unknown key yields RecyclerView.NO_POSITION (-1), which onCreateViewHolder then rejects
     * by throwing.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        return stateToIndexMap[recyclerItemState] ?: RecyclerView.NO_POSITION
    }



    /**
     * Both branches do the same cast and bind; a state string matching neither key leaves the
     * holder untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            SelectBonusCardListItem.State::class.java.canonicalName!! + "#default" -> {
                (holder.itemView as ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView
                ).also {
                    it.bindState(item as SelectBonusCardListItem.State)
                }
            }
            SelectBonusCardListItem.State::class.java.canonicalName!! + "#" + ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView::class.java.canonicalName!! -> {
                (holder.itemView as ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView
        ).also {
                    it.bindState(item as SelectBonusCardListItem.State)
        }
    }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view = ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView(parent.context)
            }
            else -> {
                // Any view type other than 0, including -1 from an unknown key, fails here.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }
}
