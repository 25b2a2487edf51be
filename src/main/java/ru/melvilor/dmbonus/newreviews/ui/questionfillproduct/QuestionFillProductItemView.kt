/*
 * Shows one product question as a list item: product image, product name, question text, a
 * three-column photo grid, author, date, like and dislike counts, and two buttons. The constructor
 * builds the grid and the click listeners once, and bindState then fills every view from a
 * QuestionFillProductItem.State. The listeners read the state kept by the most recent bindState
 * call, so clicks before the first bind do nothing. Clicks are reported through callbacks in the
 * state rather than by changing the view.
 */
package ru.melvilor.dmbonus.newreviews.ui.questionfillproduct

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d0
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.gms.internal.ads.cn
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.newreviews.databinding.QuestionFillProductItemViewBinding
import ru.melvilor.dmbonus.ui.reviewreaction.ReviewReactionBindDelegate
import ru.melvilor.dmbonus.ui.R as ui_R
import ru.melvilor.dmbonus.zoo.R as zoo_R

class QuestionFillProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionFillProductItem.View {

    /**
     * Null until bindState runs. Every click listener goes through state?.let, so a click on an
     * unbound view is ignored.
     */
    private var state: QuestionFillProductItem.State? = null

    private val binding = QuestionFillProductItemViewBinding.inflate(LayoutInflater.from(context), this)

    private val reactionsDelegate = ReviewReactionBindDelegate()

    private val recyclerAdapter = RecyclerAdapter()

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        with(binding) {
            root.setBackgroundResource(zoo_R.color.baselight5)
            with(questionFillProductItemViewImages) {
                val spanCount = 3
                layoutManager = GridLayoutManager(context, spanCount)
                // Gives each grid cell an 8dp top offset and no other offset, so rows are spaced
                // vertically while columns touch.
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(0, DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(0), 0)
                    }
                })
                adapter = recyclerAdapter
                (itemAnimator as? d0)?.setSupportsChangeAnimations(false)
            }

            // Tapping the description reports the bound product's id through the state's
            // onProductClick callback.
            questionFillProductItemViewTextDescription.setClickListener {
                state?.let { it.onProductClick(it.productId) }
            }

            questionFillProductItemViewDislikeContainer.setClickListener {
                state?.let {
                    // Toggles the reaction. If the current reaction is DISLIKE, null is sent to
                    // clear it; otherwise DISLIKE is sent. For example, LIKE becomes DISLIKE and
                    // DISLIKE becomes null. Inside let, state is the stored field and it is the
                    // same object.
                    it.onCustomerReactionClick(it.questionId, if (state?.customerLike == CustomerLike.DISLIKE && state?.customerLike != null) { null } else { CustomerLike.DISLIKE })
                    // Records the item id, which is the same id passed to reactionsDelegate.bind
                    // in bindState, after the callback has fired.
                    reactionsDelegate.setClickedItemId(it.id)
                }
            }

            questionFillProductItemViewLikeContainer.setClickListener {
                state?.let {
                    // Mirrors the dislike toggle: a current LIKE sends null, and any other value
                    // sends LIKE.
                    it.onCustomerReactionClick(it.questionId, if (state?.customerLike == CustomerLike.LIKE && state?.customerLike != null) { null } else { CustomerLike.LIKE })
                    reactionsDelegate.setClickedItemId(it.id)
                }
            }
        }

    }

    override fun bindState(state: QuestionFillProductItem.State) {
        // Stored before any view is filled, so the click listeners always act on the latest bound
        // item.
        this.state = state

        with(binding) {
            val imageUrl = state.imageUrl
            // A non-empty URL goes to Glide. An empty string shows the placeholder directly, so no
            // request is made.
            if (imageUrl != null && imageUrl.isEmpty()) {
                questionFillProductIv.setImageResource(ui_R.drawable.ic_no_foto)
            } else {
                // Glide must not be started for a destroyed or finishing activity
                val imageContext: Context? = questionFillProductIv.context
                // Null when the view has no context. A context that is an Activity counts only
                // while it is neither destroyed nor finishing, and any other context is allowed.
                val canLoad: Boolean? = imageContext?.let {
                    if (it is Activity) !it.isDestroyed && !it.isFinishing else true
                }
                if (cn.b(canLoad)) {
                    @Suppress("UNCHECKED_CAST")
                    val request = Glide.with(questionFillProductIv)
                        .load(state.imageUrl)
                        .k(ui_R.drawable.ic_no_foto) as RequestBuilder<Drawable>
                    // Both callbacks return false, which leaves normal Glide handling in place: on
                    // failure the request falls back to its configured drawables, and on success
                    // the image is set into the target.
                    request.P(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean = false
                    }).into(questionFillProductIv)
                }
            }
            questionFillProductItemViewText.text = state.productName
            questionFillProductItemViewTitle.text = state.questionText
            // The photo list goes to the adapter created once in the constructor and shared by
            // every bind.
            recyclerAdapter.bindState(state.photos)
            questionFillProductItemViewAuthorName.text = state.authorName
            questionFillProductItemViewPublishedTime.text = state.date
            // Counts are passed as plain strings, so a likeCount of 12 appears as "12". The
            // current customerLike is passed too, so the delegate can show the selected reaction.
            reactionsDelegate.bind(
                state.id,
                state.likeCount.toString(),
                questionFillProductItemViewLikeContainer,
                state.dislikeCount.toString(),
                questionFillProductItemViewDislikeContainer,
                state.customerLike
            )

            // Each button gets its own sub-state from the item state, once per bind.
            questionProductItemViewBtnCreate.bindState(state.createButtonState)
            questionProductItemViewBtnSubscribe.bindState(state.subscribeButtonState)
        }
    }

}
