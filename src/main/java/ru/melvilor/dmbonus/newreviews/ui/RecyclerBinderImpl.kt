package ru.melvilor.dmbonus.newreviews.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import kotlin.jvm.internal.Ref

import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem
import ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView

/**
 * Maps each item state string to a RecyclerView view type, creates the matching view, and binds
 * state into it. The three members share one key set and one numbering, so a new item type needs a
 * map entry, a creation case and a bind case that all agree.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * The key is "<State class name>#<view class name>" or "<State class name>#default".
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1. onCreateViewHolder has no case for -1 and throws, so a state
        // missing from the map fails when its view is created, not here.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Relies on the holder having been built from the index this same state maps to. Both casts
     * throw ClassCastException if the view or the item does not match the state string. For
     * example, a ProductFeedbackItem.State key gives index 7, which creates a
     * ProductFeedbackItemView, which is the type cast to here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string with no case below matches nothing, so the view keeps whatever it last
        // showed.
        when (state) {
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView" -> (holder.itemView as NewReviewAddPhotoView).bindState(item as NewReviewAddPhotoItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView", "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#default" -> (holder.itemView as ProductFeedbackPhotosItemView).bindState(item as ProductFeedbackPhotosItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView" -> (holder.itemView as ReviewBottomSheetView).bindState(item as ReviewBottomSheetItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#default" -> (holder.itemView as NewReviewAddPhotoView).bindState(item as NewReviewAddPhotoItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView" -> (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#default" -> (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView", "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#default" -> (holder.itemView as ProductFeedbackItemView).bindState(item as ProductFeedbackItem.State)
        }
    }

    /**
     * Builds a bare view for a view type from stateToIndexMap. Layout params and data are not set
     * here; data comes later from onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A mutable box whose element starts null; every numbered case below fills it.
        val itemView = Ref.ObjectRef<View?>()
        // These numbers must stay equal to the values in stateToIndexMap. Renumbering one side
        // only makes a view of the wrong class, and the bind step then fails its cast. Any other
        // value, including -1 from getItemViewType, reaches the else branch and throws.
        when (viewType) {
            3 -> itemView.element = NewReviewAddPhotoView(parent.context)
            7 -> itemView.element = ProductFeedbackItemView(parent.context)
            8 -> itemView.element = ProductFeedbackPhotosItemView(parent.context)
            // Index 11 is the recycler form, RatingRecyclerView, used by RatingRecyclerViewItem.
            11 -> itemView.element = RatingRecyclerView(parent.context)
            13 -> itemView.element = ReviewBottomSheetView(parent.context)

            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (itemView.element != null) {
                // RecyclerView.ViewHolder is abstract, so an empty object expression is the least
                // needed to wrap the view.
                object : RecyclerView.ViewHolder(itemView.element!!) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Every state has two keys, "#default" and "#<its view class>", and both map to the same
     * index, so either form yields the same view. Example: "…ProductFeedbackItem.State#default" and
     * "…ProductFeedbackItem.State#…ProductFeedbackItemView" both give 7, and case 7 creates a
     * ProductFeedbackItemView. One index per view class; the view classes that are other versions
     * of views built in reviews_api and reviews have none. Entry order here
     * does not matter for a HashMap; only the key and value pairs do.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#default" to 3,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView" to 3,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#default" to 7,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView" to 7,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#default" to 8,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView" to 8,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#default" to 11,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView" to 11,
        "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default" to 13,
        "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView" to 13,
    )
}
