package ru.melvilor.dmbonus.newreviews.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import kotlin.jvm.internal.Ref

import ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem
import ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItemView
import ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem
import ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItemView
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewView
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsPhotoRecyclerItemView
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItemView
import ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItemView
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView
import ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItem
import ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItemView
import ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem
import ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItemView
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingView
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem
import ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsView
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItemView
import ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem
import ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingView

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
     * example, a RatingViewItem.State key gives index 12, which creates a RatingView, which is the
     * type cast to here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string with no case below matches nothing, so the view keeps whatever it last
        // showed.
        when (state) {
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView" -> (holder.itemView as NewReviewAddPhotoView).bindState(item as NewReviewAddPhotoItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItemView" -> (holder.itemView as ReviewMediaItemView).bindState(item as ReviewMediaItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView", "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#default" -> (holder.itemView as ProductFeedbackPhotosItemView).bindState(item as ProductFeedbackPhotosItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem.State#ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItemView", "ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem.State#default" -> (holder.itemView as ReviewsMediaGalleryItemView).bindState(item as ReviewsMediaGalleryItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem.State#ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingView", "ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem.State#default" -> (holder.itemView as SelectRatingView).bindState(item as SelectRatingItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItem.State#ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItemView", "ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItem.State#default" -> (holder.itemView as PublishedReviewSortItemView).bindState(item as PublishedReviewSortItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView" -> (holder.itemView as ReviewBottomSheetView).bindState(item as ReviewBottomSheetItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#default" -> (holder.itemView as NewReviewAddPhotoView).bindState(item as NewReviewAddPhotoItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingView" -> (holder.itemView as RatingView).bindState(item as RatingViewItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView" -> (holder.itemView as SaccessfullySentReviewInfoItemView).bindState(item as SaccessfullySentReviewInfoItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem.State#ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItemView" -> (holder.itemView as PendingReviewProductItemView).bindState(item as PendingReviewProductItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItemView", "ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem.State#default" -> (holder.itemView as ReviewProductTitleItemView).bindState(item as ReviewProductTitleItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView", "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#default" -> (holder.itemView as ReviewMediaItemsRecyclerContainerView).bindState(item as ReviewMediaItemsRecyclerContainer.State)
            "ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItemView" -> (holder.itemView as AllAnswerHeaderSortItemView).bindState(item as AllAnswerHeaderSortItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem.State#ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItemView", "ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem.State#default" -> (holder.itemView as QuestionFillProductItemView).bindState(item as QuestionFillProductItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView" -> (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#default" -> (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems.State#ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsView", "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems.State#default" -> (holder.itemView as ReviewMediaItemsView).bindState(item as ReviewMediaItems.State)
            "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView", "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#default" -> (holder.itemView as ProductFeedbackItemView).bindState(item as ProductFeedbackItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsPhotoRecyclerItemView", "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem.State#default" -> (holder.itemView as NewReviewsPhotoRecyclerItemView).bindState(item as NewReviewsMediaRecyclerItem.State)
            "ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem.State#default", "ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewView" -> (holder.itemView as NewReviewView).bindState(item as NewReviewItem.State)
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
            0 -> itemView.element = AllAnswerHeaderSortItemView(parent.context)
            1 -> itemView.element = ReviewsMediaGalleryItemView(parent.context)
            2 -> itemView.element = NewReviewView(parent.context)
            3 -> itemView.element = NewReviewAddPhotoView(parent.context)
            4 -> itemView.element = NewReviewsPhotoRecyclerItemView(parent.context)
            5 -> itemView.element = ReviewMediaItemView(parent.context)
            6 -> itemView.element = PendingReviewProductItemView(parent.context)
            7 -> itemView.element = ProductFeedbackItemView(parent.context)
            8 -> itemView.element = ProductFeedbackPhotosItemView(parent.context)
            9 -> itemView.element = PublishedReviewSortItemView(parent.context)
            10 -> itemView.element = QuestionFillProductItemView(parent.context)
            // Index 11 is the recycler form, RatingRecyclerView, used by RatingRecyclerViewItem.
            // Index 12 is the plain RatingView used by RatingViewItem. The two share a package but
            // must not be swapped.
            11 -> itemView.element = RatingRecyclerView(parent.context)
            12 -> itemView.element = RatingView(parent.context)
            13 -> itemView.element = ReviewBottomSheetView(parent.context)
            14 -> itemView.element = ReviewMediaItemsRecyclerContainerView(parent.context)
            15 -> itemView.element = ReviewMediaItemsView(parent.context)
            16 -> itemView.element = ReviewProductTitleItemView(parent.context)
            17 -> itemView.element = SaccessfullySentReviewInfoItemView(parent.context)
            18 -> itemView.element = SelectRatingView(parent.context)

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
     * index, so either form yields the same view. Example: "…SelectRatingItem.State#default" and
     * "…SelectRatingItem.State#…SelectRatingView" both give 18, and case 18 creates a
     * SelectRatingView. Indices run 0 to 18 with no gaps, one per view class. Entry order here
     * does not matter for a HashMap; only the key and value pairs do.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#default" to 0,
        "ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem.State#ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItemView" to 0,
        "ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem.State#default" to 1,
        "ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem.State#ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItemView" to 1,
        "ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem.State#default" to 2,
        "ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewView" to 2,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#default" to 3,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewAddPhotoView" to 3,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem.State#default" to 4,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsPhotoRecyclerItemView" to 4,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State#default" to 5,
        "ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem.State#ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItemView" to 5,
        "ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem.State#default" to 6,
        "ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem.State#ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItemView" to 6,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#default" to 7,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItemView" to 7,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#default" to 8,
        "ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem.State#ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItemView" to 8,
        "ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItem.State#default" to 9,
        "ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItem.State#ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort.PublishedReviewSortItemView" to 9,
        "ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem.State#default" to 10,
        "ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem.State#ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItemView" to 10,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#default" to 11,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerView" to 11,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem.State#default" to 12,
        "ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem.State#ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingView" to 12,
        "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#default" to 13,
        "ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewbottomheet.ReviewBottomSheetView" to 13,
        "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#default" to 14,
        "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView" to 14,
        "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems.State#default" to 15,
        "ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems.State#ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsView" to 15,
        "ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem.State#default" to 16,
        "ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItemView" to 16,
        "ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#default" to 17,
        "ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItem.State#ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo.SaccessfullySentReviewInfoItemView" to 17,
        "ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem.State#default" to 18,
        "ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem.State#ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingView" to 18,
    )
}
