/*
 * Renders one question entry in a list: an optional product header with a Glide-loaded image, the
 * question title, a main-answer block, an answer count and a likes counter. The click listeners
 * are attached once in init and read the state saved by bindState, so taps before the first bind
 * do nothing. Each bindState call sets the visibility of the product header, the main-answer
 * block, the tail, the answer header and the likes pair from the new state, so a recycled view
 * shows no leftovers in those parts.
 */
package ru.melvilor.dmbonus.ui.questionreview

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ext.applyBackground
import ru.melvilor.dmbonus.ext.doOnClick
import ru.melvilor.dmbonus.ext.normalized
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.QuestionReviewItemViewBinding
import ru.melvilor.dmbonus.utils.Colors

class QuestionReviewItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), QuestionReviewItem.View {

    private val binding = QuestionReviewItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: QuestionReviewItem.State? = null

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.doOnClick {
            // The row click passes the question of the currently bound state, not the one present
            // when the listener was created.
            state?.let { it.onClick(it.question) }
        }
        binding.questionProduct.doOnClick {
            state?.let {
                // The product callback fires only when the product, its id and onProductClick are
                // all non-null, and the id is passed as a string.
                it.question.product?.id?.let { productId ->
                    it.onProductClick?.invoke(productId.toString())
                }
            }
        }
        applyBackground(Colors.ITEM_BACKGROUND)
    }

    override fun bindState(state: QuestionReviewItem.State) {
        this.state = state
        binding.apply {
            val product = state.question.product
            // The header shows only when the state asks for it and a product exists; in every
            // other case it is hidden in the else branch.
            if (state.needShowProduct && product != null) {
                questionProduct.isVisible = true
                questionProductTitleItemTitle.text = product.name
                // Only a non-null blank image takes this branch; a null image falls to the Glide
                // load below with a null model. Clearing first stops an earlier request for this
                // recycled view from replacing the fallback drawable.
                if (product.image?.isBlank() == true) {
                    Glide.with(questionProductTitleItemImage.context.applicationContext).clear(questionProductTitleItemImage)
                    questionProductTitleItemImage.setImageResource(R.drawable.ic_no_foto)
                } else {
                    val imageContext = questionProductTitleItemImage.context
                    // Skip loading while the hosting activity is finishing or destroyed
                    val isContextAlive = imageContext?.let { ctx ->
                        if (ctx is Activity) !(ctx.isDestroyed || ctx.isFinishing) else true
                    }
                    // The == true check also covers a null result. When the activity is finishing
                    // or destroyed, nothing is loaded or cleared, so the view keeps its previous
                    // image.
                    if (isContextAlive == true) {
                        Glide.with(questionProductTitleItemImage)
                            .load(product.image)
                            .placeholder(R.drawable.ic_no_foto)
                            .addListener(
                                object : RequestListener<Drawable> {
                                    // Both callbacks return false, so Glide keeps its default
                                    // handling of failures and of setting the loaded drawable into
                                    // the view.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean = false

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean = false
                                }
                            )
                            .into(questionProductTitleItemImage)
                    }
                }
            } else {
                questionProduct.isVisible = false
            }

            ivLikesCount.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_like)
            ivQuestionsCount.setImageResource(R.drawable.ic_questions)

            val hasMainAnswer = !state.mainAnswer.isNullOrBlank()
            // The header needs both conditions: origin "shop" with a blank answer gives
            // hasMainAnswer false, so needReview is false and the header stays hidden.
            val needReview = state.origin?.normalized() == "shop" && hasMainAnswer

            llQuestionMain.isVisible = hasMainAnswer
            ivTail.isVisible = hasMainAnswer

            questionItemViewTitle.text = state.title
            questionItemViewTitle.maxLines = state.titleMaxLines
            // A null answer becomes empty text, so a recycled view does not keep the previous
            // answer.
            tvQuestionMainText.text = state.mainAnswer ?: ""
            tvQuestionMainHeader.isVisible = needReview
            tvAnswersCount.text = state.answersText
            // Icon and count hide together for zero or negative values, while the text is still
            // updated.
            listOf(ivLikesCount, tvLikesCount).forEach { it.isVisible = state.likesCount > 0 }
            tvLikesCount.text = state.likesCount.toString()
        }
    }
}
