/*
 * Connects survey item states to their views for a RecyclerView through the RecyclerBinder
 * contract. Each item state is named by a string key: the state class name, then "#", then either
 * "default" or a view class name. Both keys for one state class resolve to the same integer view
 * type. getItemViewType turns a key into that integer through stateToIndexMap, onCreateViewHolder
 * builds the view for the integer, and onBindViewHolder uses the key again to cast the holder's
 * view and item before calling bindState. The map's indices and the numbers in onCreateViewHolder
 * must stay in step.
 */
package ru.melvilor.dmbonus.user.feedback.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem
import ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItemView
import ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem
import ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItemView
import ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem
import ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItemView
import ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem
import ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItemView
import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem
import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Ten keys map to five view types, two keys for each state class. A new item type needs both
     * keys here, a new number in onCreateViewHolder, and matching branches in onBindViewHolder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem.State#default" to 0,
        "ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem.State#ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItemView" to 0,
        "ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem.State#default" to 1,
        "ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem.State#ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItemView" to 1,
        "ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem.State#default" to 2,
        "ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem.State#ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItemView" to 2,
        "ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem.State#default" to 3,
        "ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem.State#ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItemView" to 3,
        "ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem.State#default" to 4,
        "ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem.State#ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItemView" to 4
    )

    /**
     * A key that is not in the map returns -1. For example, "Foo.State#default" gives -1, which
     * onCreateViewHolder then rejects with an exception.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap.getOrElse(recyclerItemState, {-1})

    /**
     * The cast to a view class and a state class is chosen by the state key alone. If the holder
     * was created for a different view type, or the item is a different state class, the cast
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // This when has no else branch, so an unknown key binds nothing and leaves the view as it
        // was.
        when(state) {
            "ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem.State#default" -> (holder.itemView as MatrixItemView).bindState(item as MatrixItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem.State#ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItemView" -> (holder.itemView as MatrixItemView).bindState(item as MatrixItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem.State#default" -> (holder.itemView as NpsScaleItemView).bindState(item as NpsScaleItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem.State#ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItemView" -> (holder.itemView as NpsScaleItemView).bindState(item as NpsScaleItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem.State#default" -> (holder.itemView as RatingScaleItemView).bindState(item as RatingScaleItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem.State#ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItemView" -> (holder.itemView as RatingScaleItemView).bindState(item as RatingScaleItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem.State#default" -> (holder.itemView as SelectionGroupItemView).bindState(item as SelectionGroupItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem.State#ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItemView" -> (holder.itemView as SelectionGroupItemView).bindState(item as SelectionGroupItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem.State#default" -> (holder.itemView as SurveyContainerItemView).bindState(item as SurveyContainerItem.State)
            "ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem.State#ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItemView" -> (holder.itemView as SurveyContainerItemView).bindState(item as SurveyContainerItem.State)
        }
    }

    /**
     * The viewType numbers match the indices in stateToIndexMap. For example,
     * "...NpsScaleItem.State#default" maps to 1 here, which creates an NpsScaleItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when(viewType) {
            0 -> MatrixItemView(parent.context)
            1 -> NpsScaleItemView(parent.context)
            2 -> RatingScaleItemView(parent.context)
            3 -> SelectionGroupItemView(parent.context)
            4 -> SurveyContainerItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        } ?: View(parent.context)

        // The holder is an anonymous subclass with no fields of its own, so binding reads the view
        // only through holder.itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }
}
