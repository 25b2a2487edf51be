/*
 * Maps item state keys to view types, then creates and binds holiday rows for the list adapter.
 * Both known keys map to view type 0, which builds a PetsHolidayItemView and binds it with a
 * PetsHolidayItem.State.
 */
package ru.melvilor.dmbonus.petprofile.holiday.ui

import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

@Keep
class RecyclerBinderImpl: RecyclerBinder {
    /**
     * A key missing from the map yields -1, which onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 ->
                PetsHolidayViewHolder(PetsHolidayItemView(parent.context))
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
    }

    /**
     * A state key not listed here is ignored without binding. The casts throw if the holder's view
     * or the item is of another type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItem.State#default" ->
                (holder.itemView as PetsHolidayItemView).bind(item as PetsHolidayItem.State)
            "ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItemView" ->
                (holder.itemView as PetsHolidayItemView).bind(item as PetsHolidayItem.State)
        }
    }

    /**
     * Both keys share index 0, so the default state and the view-specific state use the same view
     * and bind the same way.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItem.State#default" to 0,
        "ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItem.State#ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItemView" to 0
    )
}
