/*
 * Renders one question review row as a ConstraintLayout that inflates its own binding and is
 * driven entirely by `bindState`. The last bound state is kept in a field so the debounced click
 * listeners set up in `init` always act on the current question. Until `bindState` has run at
 * least once, taps do nothing. Each bind sets every visible part of the row, so a recycled view
 * keeps nothing from an earlier item.
 */
package ru.melvilor.dmbonus.reviews_api.ui.questionreview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.ui.databinding.QuestionReviewItemViewBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class QuestionReviewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuestionReviewItem.View {

    private val binding = QuestionReviewItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var state: QuestionReviewItem.State? = null

    init {
        // Full width and content height; margin-capable params give the row margin fields for the
        // per-item margins applied in `bindState`.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setOnDebouncedClickListener(binding.root) {
            state?.let { state -> state.onClick(state.question) }
        }

        setOnDebouncedClickListener(binding.questionProduct) {
            state?.let { state ->
                state.question.product?.id?.let { state.onProductClick?.invoke(it.toString()) }
            }
        }
    }

    private fun setupTextStyle(isNewDesign: Boolean) {
        // A true flag selects the regular style, otherwise bold, for the counts and the answer
        // text.
        val textStyle = if (isNewDesign) R.style.Regular_100_BaseDark else R.style.Bold_100B_BaseDark
        binding.tvLikesCount.setTextAppearance(textStyle)
        binding.tvAnswersCount.setTextAppearance(textStyle)
        binding.tvQuestionMainText.setTextAppearance(textStyle)
    }

    override fun bindState(state: QuestionReviewItem.State) {
        this.state = state
        setMarginRect(state.margins)
        // The product block needs both the flag and a product; otherwise it is hidden.
        if (state.needShowProduct && state.question.product != null) {
            val product = state.question.product
            if (product != null) {
                binding.questionProduct.isVisible = true
                binding.questionProductTitleItemTitle.text = product.name
                // Only a blank string takes this branch, cancelling any pending load before
                // setting the placeholder; a null image goes to `load`.
                if (product.image?.isBlank() == true) {
                    binding.questionProductTitleItemImage.cancelLoad()
                    binding.questionProductTitleItemImage.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
                } else {
                    binding.questionProductTitleItemImage.load(product.image, errorResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
                }
            }
        } else {
            binding.questionProduct.isVisible = false
        }

        binding.ivLikesCount.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_like)
        binding.ivQuestionsCount.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_questions)

        // A null, empty or whitespace answer hides the answer block and tail. Origin "SHOP" with
        // answer "Yes" shows the header, but with answer " " it stays hidden.
        val shouldBeHidden = state.mainAnswer.isNullOrBlank()
        val showMainHeader = state.origin?.toRuLower() == "shop" && !shouldBeHidden

        binding.llQuestionMain.isVisible = !shouldBeHidden
        binding.ivTail.isVisible = !shouldBeHidden

        binding.questionItemViewTitle.text = state.title
        binding.questionItemViewTitle.maxLines = state.titleMaxLines
        binding.tvQuestionMainText.text = state.mainAnswer.orEmpty()

        binding.tvQuestionMainHeader.isVisible = showMainHeader

        binding.tvAnswersCount.text = state.answersText

        // Zero or negative likes hide the icon and count, though the text is still set.
        listOf(binding.ivLikesCount, binding.tvLikesCount).forEach { it.isVisible = state.likesCount > 0 }
        binding.tvLikesCount.text = state.likesCount.toString()

        setupTextStyle(state.idReviewsWithoutDislikesEnabled)
    }
}
