/*
 * Maps recycler item state keys to view types, then builds and fills the matching custom views for
 * a RecyclerView adapter on the reviews screens. Each key is a State class name joined by "#" to
 * either "default" or a view class name, and both forms of a key resolve to one integer view type.
 * getItemViewType turns a key into that integer, and onCreateViewHolder turns the integer into a
 * new view wrapped in a holder. onBindViewHolder then uses the key again to cast the holder's view
 * and the item, and hands the item to that view's bindState. The three tables must agree: a key's
 * integer, the view created for that integer and the view the bind branch casts to must be the
 * same class.
 */
package ru.melvilor.dmbonus.reviews.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder

@Keep
public class RecyclerBinderImpl() :RecyclerBinder {

    /**
     * Fourteen keys, two per item kind, share seven indices from 0 to 6. For example,
     * "...QuestionProductItem.State#default" and
     * "...QuestionProductItem.State#...QuestionProductItemView" both give 3. RecyclerView compares
     * this index to decide whether a recycled holder fits, so both spellings of a key get
     * interchangeable holders. A new item kind needs a new pair here, a matching branch in
     * onCreateViewHolder and two branches in onBindViewHolder. The map is a mutable HashMap
     * reachable through the interface, so any change to it changes lookup results at runtime.
     */
    override val stateToIndexMap:HashMap<String, Int> = hashMapOf("ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#default" to 0,
        "ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItemView" to 0,
        "ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State#default" to 1,
        "ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State#ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView" to 1,
        "ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State#default" to 2,
        "ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State#ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView" to 2,
        "ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State#default" to 3,
        "ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State#ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView" to 3,
        "ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State#default" to 4,
        "ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State#ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView" to 4,
        "ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default" to 5,
        "ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView" to 5,
        "ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#default" to 6,
        "ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView" to 6)

    /**
     * Lookup is an exact string match, so a key with any other suffix, spacing or class name
     * returns -1.
     */
    override public fun getItemViewType(recyclerItemState: String) :Int {
        // -1 matches no branch of onCreateViewHolder, so an unknown key fails later with the
        // exception there rather than here.
        return stateToIndexMap.get(recyclerItemState) ?: -1
    }

    /**
     * Each view is built only from the parent's context by calling its constructor. No layout
     * params are set here, so sizing is left to the view and the parent.
     */
    override public fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) :RecyclerView.ViewHolder {
        var view: View? = null
        // For example, viewType 5 builds a ReviewBottomSheetView, which is the same class both
        // ReviewBottomSheetItem.State keys cast to during binding.
        when (viewType) {
            0 -> {
                view = ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItemView(parent.context)
            }
            1 -> {
                view = ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView(parent.context)
            }
            2 -> {
                view = ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView(parent.context)
            }
            3 -> {
                view = ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView(parent.context)
            }
            4 -> {
                view = ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView(parent.context)
            }
            5 -> {
                view = ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView(parent.context)
            }
            6 -> {
                view = ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView(parent.context)
            }
            else -> {
                // Reached for -1 from getItemViewType or for any value outside 0 to 6, and it
                // stops holder creation for that item.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }
        // Falls back to an empty view if no item view was created
        return if (view != null) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view. The holder
            // carries no fields of its own, and all item state lives in the view.
            object:RecyclerView.ViewHolder(view){}
        } else {
            object:RecyclerView.ViewHolder(View(parent.context)){}
        }
    }

    /**
     * Dispatches on the full state string rather than the view type, so it must receive the same
     * key that getItemViewType got for this position; the holder was then created for the matching
     * index. Neither cast is checked at compile time. If the holder's view or the item is of
     * another class, a ClassCastException is thrown.
     */
    override public fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: com.melvilor.recycli.adapters.RecyclerItem,
    ) {
        // Branch order does not matter because the keys are distinct exact strings. Each "default"
        // key and its view-suffixed twin run the same cast and bindState call. A state string that
        // matches no branch binds nothing, so the view keeps showing whatever it was last bound
        // to.
        when (state) {
            "ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State#ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State#ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State#ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State#ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItemView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem.State)
            }
            "ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default" -> {
                (holder.itemView as
                        ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetView).bindState(item as
                        ru.melvilor.dmbonus.reviews.ui.reviewbottomheet.ReviewBottomSheetItem.State)
            }
        }
    }
}
