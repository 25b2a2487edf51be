/*
 * Connects recycli list item states to concrete Android views for a RecyclerView. A state key
 * string, made of the fully qualified State class name, a '#', and either 'default' or a fully
 * qualified view class name, becomes an integer view type through getItemViewType and
 * stateToIndexMap. In RecyclerView's usual flow, that integer reaches onCreateViewHolder, which
 * builds a fresh view. The same key string later reaches onBindViewHolder, which casts the
 * holder's view and the item and pushes the state into the view. The map's integers must match the
 * branches in onCreateViewHolder, and its key strings must match the branches in onBindViewHolder.
 */
package ru.melvilor.dmbonus.reviews_api.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem
import ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItemView
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsPhotoRecyclerItemView
import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItemView
import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem
import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItemView
import ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem
import ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItemView
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerView
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingView
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsView
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView
import java.util.HashMap

@Keep
class RecyclerBinderImpl() : RecyclerBinder {

    /**
     * Maps every known state key to a view type index. Each item State appears twice, once with
     * the '#default' suffix and once with its view class name after '#', and both keys share one
     * index, so either form creates the same view. For example, the RatingViewItem.State key
     * ending '#default' and the one ending with the RatingView class name both give 12, and
     * onCreateViewHolder turns 12 into a RatingView. Indices run from 0 to 16, and 6 and 7 are
     * absent. A new entry needs a matching branch in onCreateViewHolder and matching keys in
     * onBindViewHolder.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem.State#default" to 0,
        "ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem.State#ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItemView" to 0,
        "ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem.State#default" to 1,
        "ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem.State#ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsPhotoRecyclerItemView" to 1,
        "ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem.State#default" to 2,
        "ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem.State#ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItemView" to 2,
        "ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem.State#default" to 3,
        "ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem.State#ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView" to 3,
        "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#default" to 4,
        "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView" to 4,
        "ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem.State#default" to 5,
        "ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem.State#ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItemView" to 5,
        "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#default" to 8,
        "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItemView" to 8,
        "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#default" to 9,
        "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView" to 9,
        "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#default" to 10,
        "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView" to 10,
        "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#default" to 11,
        "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerView" to 11,
        "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#default" to 12,
        "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingView" to 12,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#default" to 13,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView" to 13,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems.State#default" to 14,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems.State#ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsView" to 14,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#default" to 15,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView" to 15,
        "ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem.State#default" to 16,
        "ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem.State#ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView" to 16
        )

    /**
     * Resolves a state key to its view type with a single hash lookup. Keys must match exactly, so
     * any difference in package, class name, separator or suffix counts as a miss.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // A missing key yields -1 rather than null. No branch of onCreateViewHolder handles -1, so
        // an unregistered state fails there with an Exception rather than here.
        return stateToIndexMap[recyclerItemState]?: -1
    }

    /**
     * Binds a recycled or freshly created holder by matching the full state key and passing the
     * item to that view's bindState. Both casts are unchecked at compile time. If holder.itemView
     * is not the view class named in the branch, or item is not the matching State, a
     * ClassCastException is thrown. This lines up when the holder was created from the same key's
     * index, because each index in stateToIndexMap creates exactly the view class that both of its
     * keys cast to here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Used as a statement with no else branch, so a key not listed here binds nothing and
        // leaves the view's current contents untouched. Branch order does not matter because every
        // key is distinct, and the '#default' and view-named keys of one State run identical code.
        // For example, 'SelectRatingItem.State#default' and the SelectRatingItem key ending with
        // the SelectRatingView class name both cast to SelectRatingView and call bindState.
        when(state) {
            "ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem.State#ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItemView" -> {
                (holder.itemView as ReviewsMediaGalleryItemView).bindState(item as ReviewsMediaGalleryItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView" -> {
                (holder.itemView as QuestionReviewItemView).bindState(item as QuestionReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem.State#default" -> {
                (holder.itemView as SelectRatingView).bindState(item as SelectRatingItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainerView" -> {
                (holder.itemView as ReviewMediaItemsRecyclerContainerView).bindState(item as ReviewMediaItemsRecyclerContainer.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#default" -> {
                (holder.itemView as ReviewProductTitleItemView).bindState(item as ReviewProductTitleItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerView" -> {
                (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem.State#ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView" -> {
                (holder.itemView as SelectRatingView).bindState(item as SelectRatingItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#default" -> {
                (holder.itemView as PublishedReviewSortItemView).bindState(item as PublishedReviewSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem.State#default" -> {
                (holder.itemView as PendingReviewProductItemView).bindState(item as PendingReviewProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer.State#default" -> {
                (holder.itemView as ReviewMediaItemsRecyclerContainerView).bindState(item as ReviewMediaItemsRecyclerContainer.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView" -> {
                (holder.itemView as QuestionsBlockItemView).bindState(item as QuestionsBlockItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem.State#default" -> {
                (holder.itemView as ReviewsMediaGalleryItemView).bindState(item as ReviewsMediaGalleryItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem.State#ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItemView" -> {
                (holder.itemView as AnswersEmptyItemView).bindState(item as AnswersEmptyItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItemView" -> {
                (holder.itemView as PublishedReviewSortItemView).bindState(item as PublishedReviewSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems.State#default" -> {
                (holder.itemView as ReviewMediaItemsView).bindState(item as ReviewMediaItems.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#default" -> {
                (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#default" -> {
                (holder.itemView as NewReviewView).bindState(item as NewReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem.State#ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItemView" -> {
                (holder.itemView as PendingReviewProductItemView).bindState(item as PendingReviewProductItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem.State#default" -> {
                (holder.itemView as AnswersEmptyItemView).bindState(item as AnswersEmptyItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem.State#default" -> {
                (holder.itemView as ReviewMediaItemView).bindState(item as ReviewMediaItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#default" -> {
                (holder.itemView as QuestionsBlockItemView).bindState(item as QuestionsBlockItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView" -> {
                (holder.itemView as NewReviewView).bindState(item as NewReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem.State#ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsPhotoRecyclerItemView" -> {
                (holder.itemView as NewReviewsPhotoRecyclerItemView).bindState(item as NewReviewsMediaRecyclerItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#default" -> {
                (holder.itemView as RatingView).bindState(item as RatingViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems.State#ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsView" -> {
                (holder.itemView as ReviewMediaItemsView).bindState(item as ReviewMediaItems.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem.State#ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItemView" -> {
                (holder.itemView as ReviewMediaItemView).bindState(item as ReviewMediaItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#default" -> {
                (holder.itemView as QuestionReviewItemView).bindState(item as QuestionReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingView" -> {
                (holder.itemView as RatingView).bindState(item as RatingViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem.State#default" -> {
                (holder.itemView as NewReviewsPhotoRecyclerItemView).bindState(item as NewReviewsMediaRecyclerItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView" -> {
                (holder.itemView as ReviewProductTitleItemView).bindState(item as ReviewProductTitleItem.State)
            }
        }
    }

    /**
     * Builds a view for a view type index and passes the parent's context, so the view gets that
     * context's theme and resources. Nothing here inflates XML or sets layout params, and each
     * view is built from the context alone. The integers must equal the values in stateToIndexMap.
     * For instance, getItemViewType on a ReviewProductTitleItem key returns 15, 15 here creates a
     * ReviewProductTitleItemView, and the matching cast in onBindViewHolder then accepts that
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Declared nullable, yet every listed branch either calls a view constructor or throws.
        // The value that reaches the check below is therefore the constructed view.
        val viewHolderView: View? = when(viewType) {
            0 -> AnswersEmptyItemView(parent.context)
            1 -> NewReviewsPhotoRecyclerItemView(parent.context)
            2 -> ReviewMediaItemView(parent.context)
            3 -> ReviewsMediaGalleryItemView(parent.context)
            4 -> NewReviewView(parent.context)
            5 -> PendingReviewProductItemView(parent.context)
            // The numbering jumps from 5 to 8 because stateToIndexMap has no entries for 6 or 7.
            // Those values would fall through to the else branch.
            8 -> PublishedReviewSortItemView(parent.context)
            9 -> QuestionReviewItemView(parent.context)
            10 -> QuestionsBlockItemView(parent.context)
            // The RatingRecyclerView itself becomes the holder's view, and onBindViewHolder casts
            // itemView back to it for both RatingRecyclerViewItem keys.
            11 -> RatingRecyclerView(parent.context)
            12 -> RatingView(parent.context)
            13 -> ReviewMediaItemsRecyclerContainerView(parent.context)
            14 -> ReviewMediaItemsView(parent.context)
            15 -> ReviewProductTitleItemView(parent.context)
            // Index 16 serves both SelectRatingItem keys. Any value not listed above reaches the
            // else branch and throws a plain Exception, including the -1 that getItemViewType
            // returns for an unknown key.
            16 -> SelectRatingView(parent.context)
            else -> throw  Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Checks the nullable type of viewHolderView. A non-null view becomes the holder's
        // itemView, which is the only thing onBindViewHolder later reads from the holder.
        if (viewHolderView != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            // It adds no fields of its own, and binding reaches the view only through itemView.
            return object : RecyclerView.ViewHolder(viewHolderView) {}
        }
        // Fallback holder with an empty view
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

}
