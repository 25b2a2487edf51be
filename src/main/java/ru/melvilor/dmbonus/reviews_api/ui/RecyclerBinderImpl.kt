package ru.melvilor.dmbonus.reviews_api.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView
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
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView
import java.util.HashMap

@Keep
class RecyclerBinderImpl() : RecyclerBinder {

    /**
     * Each state class has two keys: "<State>#default" and "<State>#<View>". Both map to the same
     * index, so both share one view type and their holders can be reused for each other. The index
     * must equal the onCreateViewHolder branch that builds the view whose bindState accepts that
     * state. For example, "RatingViewItem.State#default" maps to 12, and 12 builds a RatingView.
     * The keys are plain strings, so renaming or moving a state or view class does not update
     * them.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#default" to 4,
        "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView" to 4,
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
        "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#default" to 15,
        "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView" to 15,
        )

    /**
     * Translates a state key into the RecyclerView view type used by onCreateViewHolder. Every
     * known key yields one of the indices built in onCreateViewHolder.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key yields -1, which matches no branch in onCreateViewHolder, so creating a
        // holder for it throws instead of returning a view.
        return stateToIndexMap[recyclerItemState]?: -1
    }

    /**
     * Binds by exact string equality on the same keys as stateToIndexMap, so branch order has no
     * effect. Both casts assume the holder was created for this key's index. A mismatch between
     * the map and onCreateViewHolder surfaces here as a ClassCastException, not as a wrong layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A state string with no branch falls through and leaves the recycled view showing
        // whatever it was last bound to. Every key added to stateToIndexMap therefore needs a
        // branch here too. The "#default" key and the explicit-view key of one state always bind
        // the same view type.
        when(state) {
            "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView" -> {
                (holder.itemView as QuestionReviewItemView).bindState(item as QuestionReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#default" -> {
                (holder.itemView as ReviewProductTitleItemView).bindState(item as ReviewProductTitleItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerView" -> {
                (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#default" -> {
                (holder.itemView as PublishedReviewSortItemView).bindState(item as PublishedReviewSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView" -> {
                (holder.itemView as QuestionsBlockItemView).bindState(item as QuestionsBlockItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem.State#ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItemView" -> {
                (holder.itemView as PublishedReviewSortItemView).bindState(item as PublishedReviewSortItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem.State#default" -> {
                (holder.itemView as RatingRecyclerView).bindState(item as RatingRecyclerViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#default" -> {
                (holder.itemView as NewReviewView).bindState(item as NewReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem.State#default" -> {
                (holder.itemView as QuestionsBlockItemView).bindState(item as QuestionsBlockItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem.State#ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewView" -> {
                (holder.itemView as NewReviewView).bindState(item as NewReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#default" -> {
                (holder.itemView as RatingView).bindState(item as RatingViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem.State#default" -> {
                (holder.itemView as QuestionReviewItemView).bindState(item as QuestionReviewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem.State#ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingView" -> {
                (holder.itemView as RatingView).bindState(item as RatingViewItem.State)
            }
            "ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem.State#ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView" -> {
                (holder.itemView as ReviewProductTitleItemView).bindState(item as ReviewProductTitleItem.State)
            }
        }
    }

    /**
     * Builds the view for a view type from getItemViewType. Views are constructed from the
     * parent's context alone. They are not inflated against the parent, and no layout params are
     * set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This list must stay in the same index order as stateToIndexMap. Swapping two numbers
        // here without swapping them there makes onBindViewHolder cast to the wrong view class.
        val viewHolderView: View? = when(viewType) {
            4 -> NewReviewView(parent.context)
            8 -> PublishedReviewSortItemView(parent.context)
            9 -> QuestionReviewItemView(parent.context)
            10 -> QuestionsBlockItemView(parent.context)
            11 -> RatingRecyclerView(parent.context)
            // RatingViewItem.State and RatingRecyclerViewItem.State live in the same package but
            // use separate indices (12 and 11) and separate views.
            12 -> RatingView(parent.context)
            15 -> ReviewProductTitleItemView(parent.context)
            // An index with no branch here, or -1, reaches the exception below.
            else -> throw  Exception("Recyclii can't find view for a RecyclerItem")
        }
        if (viewHolderView != null) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough here. All per-item
            // state lives in the view itself and is pushed in through bindState on itemView.
            return object : RecyclerView.ViewHolder(viewHolderView) {}
        }
        // Fallback holder with an empty view
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

}
