/*
 * Maps item state strings to RecyclerView view types, then creates and binds the gender item view
 * for a generic adapter. The adapter first turns a state string into a view type with
 * getItemViewType, then asks onCreateViewHolder for a holder of that type, and later passes the
 * same state string to onBindViewHolder.
 */
package ru.melvilor.dmbonus.cabinet.common.ui.gender

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Both state keys map to view type 0, so either state shares one view class and holder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem.State#default" to 0,
        "ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem.State#ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView" to 0,
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown state string gives -1, which onCreateViewHolder rejects with an exception.
        return stateToIndexMap[recyclerItemState] ?: -1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string not listed falls through and leaves the holder unbound; for a listed
        // state, an item or view of another type throws ClassCastException at the cast.
        when(state) {
            "ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem.State#default" ->
                (holder.itemView as CabinetGenderItemView).bindState(item as CabinetGenderItem.State)

            "ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem.State#ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView" ->
                (holder.itemView as CabinetGenderItemView).bindState(item as CabinetGenderItem.State)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // The holder wraps a new CabinetGenderItemView built from the parent's context.
            0 -> object : RecyclerView.ViewHolder(CabinetGenderItemView(parent.context)) { }
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    private class OnCreateViewHolder2(view: View) : RecyclerView.ViewHolder(view) { }
}
